package feature.optionhedger.rollover;

/**
 * Shows the accounts that the loader has just written in the panel's account selector.
 */
class RolloverAccountsTask implements Runnable {
	final RolloverAccountLoader loader;

	RolloverAccountsTask(RolloverAccountLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		RolloverPanel.showAccounts(loader.panel);
	}
}
