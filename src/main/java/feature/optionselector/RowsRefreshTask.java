package feature.optionselector;

/**
 * Loads the rows of the panel's table again, once the underlying price is ready.
 */
class RowsRefreshTask implements Runnable {
	final OptionSelectorPanel owner;

	RowsRefreshTask(OptionSelectorPanel panel) {
		owner = panel;
	}

	@Override
	public void run() {
		OptionSelectorPanel.getOptionTableModel(owner).refresh();
	}
}
