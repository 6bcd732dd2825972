/*
 * Runnable queued by refreshAsync that invalidates the presenter's model and then asks its view to
 * schedule a refresh.
 */
package feature.volatilitylab.base;

class AsyncRefreshTask implements Runnable {
	final ContentPresenterBase<?,?> controller;

	AsyncRefreshTask(ContentPresenterBase<?,?> controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		ContentPresenterBase.modelOf(controller).invalidate();
		ContentPresenterBase.viewOf(controller).scheduleRefresh();
	}
}
