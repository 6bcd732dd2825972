/*
 * Runnable that registers the listener with the checker and, only if that registration succeeds,
 * asks the owning service to start loading derivatives for the stored underlying key.
 */
package feature.derivatives;

class DerivativeCheckTask implements Runnable {

	private final DerivativeService owner;
	private final DerivativeChecker validator;
	private final DerivativeListener callback;
	private final OptionKey underlying;

	DerivativeCheckTask(DerivativeService owner, DerivativeChecker validator, DerivativeListener callback, OptionKey underlying) {
		this.owner = owner;
		this.validator = validator;
		this.callback = callback;
		this.underlying = underlying;
	}

	/**
	 * A refused registration ends the task without any load request.
	 */
	@Override
	public void run() {
		/* Only load if the checker accepts the listener. */
		if (!validator.register(callback)) return;

		/* Okay, perform the load. */
		owner.startLoading(underlying);
	}

}
