package feature.volatilitylab.base;

/**
 * Runs when the settings popup of a lab tool goes: the form's settings are applied to the tool.
 */
class AccountPortfolio implements Runnable {

	final ContextContents contents;
	final ContentPresenterBase<?, ?> presenter;

	AccountPortfolio(ContextContents contents, ContentPresenterBase<?, ?> presenter) {
		this.contents = contents;
		this.presenter = presenter;
	}

	@Override
	public void run() {
		contents.apply(presenter);
	}
}
