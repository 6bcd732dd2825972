package feature.optionselector;

import trader.option.data.ChainDataModel;
import trader.option.data.ChainRowModel;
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
	public ChainRowModel getRowModel() {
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

	/** @return Side panel, always null here */
	@Override
	public ChainSidePanel getSidePanel() {
		// Callers of this source must cope with a null side panel.
		return null;
	}
}
