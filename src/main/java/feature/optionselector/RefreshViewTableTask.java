package feature.optionselector;

/**
 * Updates the option selector table
 */
class RefreshViewTableTask implements Runnable {

	/** Parent table */
	final OptionSelectorViewTable	table;

	/**
	 * Create task
	 * 
	 * @param table
	 *            Parent table
	 */
	RefreshViewTableTask(OptionSelectorViewTable table) {
		this.table = table;
	}

	/** Update the table */
	@Override
	public void run() {
		// The updater is fetched at run time, so the table's current updater is used.
		OptionSelectorViewTable.getUpdater(table).schedule();
	}
}
