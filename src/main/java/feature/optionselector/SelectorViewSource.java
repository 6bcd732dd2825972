package feature.optionselector;

import trader.option.data.ChainDataModel;
import trader.option.data.ChainTableData;
import trader.option.data.TwinModel;
import trader.option.gui.ChainSidePanel;
import trader.option.gui.ChainViewSource;
import trader.option.gui.OptionChainTable;

/**
 * Exposes the chain components of an option selector panel
 */
class SelectorViewSource implements ChainViewSource {

	/** Underlying panel */
	final OptionSelectorPanel	panel;

	/**
	 * Create view source
	 * 
	 * @param panel
	 *            Panel containing references
	 */
	SelectorViewSource(OptionSelectorPanel panel) {
		this.panel = panel;
	}

	/** @return Row model */
	@Override
	public TwinModel getRowModel() {
		// Each getter reads through the panel on every call, so callers get the panel's current
		// components.
		return OptionSelectorPanel.getRowModel(panel);
	}

	/** @return Data model */
	@Override
	public ChainDataModel getDataModel() {
		return OptionSelectorPanel.getDataModel(panel);
	}

	/** @return Table component */
	@Override
	public OptionChainTable getTable() {
		return OptionSelectorPanel.getTable(panel);
	}

	/** @return Data of the panel's table */
	@Override
	public ChainTableData getTableData() {
		return OptionSelectorPanel.getOptionTableModel(panel);
	}

	/** @return Side panel, always null here */
	@Override
	public ChainSidePanel getSidePanel() {
		// Callers of this source must cope with a null side panel.
		return null;
	}
}
