package feature.volatilitylab.base;

class DisposeRunnable implements Runnable {
	final ContentPresenterBase<?,?> controller;

	DisposeRunnable(ContentPresenterBase<?,?> controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		ContentPresenterBase.modelOf(controller).invalidate();
		ContentPresenterBase.viewOf(controller).scheduleRefresh();
	}
}
