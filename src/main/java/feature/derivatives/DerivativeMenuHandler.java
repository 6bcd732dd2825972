package feature.derivatives;

import jclient.selectmenu.SelectMenuCallback;

import jutils.Message;

/**
 * The default implementation for a selection menu callback to load this service's derivatives.
 * 
 */
class DerivativeMenuHandler implements SelectMenuCallback {

	final DerivativeService owner;

	final OptionKey underlying;

	final DerivativeChecker validator;

	DerivativeMenuHandler(final DerivativeService owner, final OptionKey underlying) {
		this.owner = owner;
		this.underlying = underlying;

		// The checker is fetched once, when the handler is built. Failures here and in the search
		// task then report to the same checker.
		this.validator = owner.getChecker(this.underlying);
	}

	/**
	 * Hands the selected values over to a background search task.
	 */
	@Override
	public void onResult(Message selected) {
		// The search runs on the application executor, not on the thread that delivers the menu
		// result.
		DerivativeService.getApplication().getExecutor()
				.execute(new DerivativeSearchTask(this, selected));
	}

	/**
	 * This method is invoked in case the menu query failed; the reason is passed on to the checker.
	 */
	@Override
	public void onError(Object selIds, String reason) {
		validator.fail(reason);
	}

}
