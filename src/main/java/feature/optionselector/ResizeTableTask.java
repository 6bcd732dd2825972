/*
 * Asks the controller's current table to resize itself. It does nothing when the context has no
 * GUI model or when that model's table is some other kind of table.
 */
package feature.optionselector;

import trader.option.gui.ChainViewSource;
import trader.option.gui.OptionChainTable;

/**
 * Resizes the option selector table
 */
class ResizeTableTask implements Runnable {

	/** Option controller */
	final OptionSelectorController	controller;

	/**
	 * Creates table task
	 * 
	 * @param controller
	 *            Controller
	 */
	ResizeTableTask(OptionSelectorController controller) {
		this.controller = controller;
	}

	/** Resize table */
	@Override
	public void run() {
		boolean bF = OptionSelector.debugMode;
		ChainViewSource source = (ChainViewSource) controller.getContext().getGuiModel();
		if (source == null) {
			return;
		}
		OptionChainTable optionsT = source.getTable();
		// Only the selector's own table type has executeResize, so any other chain table is left
		// as it is.
		if (!(optionsT instanceof OptionSelectorViewTable)) {
			return;
		}
		((OptionSelectorViewTable) optionsT).executeResize();
	}
}
