/*
 * When run, passes an AddEditorsRunnable for this runner to ChartUtils.invokeLater, deferring
 * editor registration.
 */
package app;

import jutils.ChartUtils;

class InvokeLaterRunner implements Runnable {
	final EditorHost host;

	InvokeLaterRunner(EditorHost host) {
		this.host = host;
	}

	@Override
	public void run() {
		ChartUtils.invokeLater(new AddEditorsRunnable(this));
	}
}
