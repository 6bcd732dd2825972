/*
 * Thread factory that names each new thread after the simple class name of its tool's content,
 * found through the model's presenter.
 */
package feature.volatilitylab.base;

import java.util.concurrent.ThreadFactory;

import jutils.NamedThread;

class VolatilityLabThreadFactory implements ThreadFactory {
	final ChartToolBase model;

	VolatilityLabThreadFactory(ChartToolBase model) {
		this.model = model;
	}

	@Override
	public Thread newThread(Runnable r) {
		return new NamedThread(r, ChartToolBase.presenterOf(model).getOrMakeContent().getClass().getSimpleName());
	}
}
