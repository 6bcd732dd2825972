package feature.optionchain.ui;

/**
 * Scrolls the chain to its selection once the table is laid out.
 */
class ScrollToSelectionTask implements Runnable {

	final OptionChainPanel owner;

	ScrollToSelectionTask(OptionChainPanel owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		OptionChainPanel.scrollToSelectionOf(owner);
	}
}
