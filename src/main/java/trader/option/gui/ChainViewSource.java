package trader.option.gui;

import trader.option.data.ChainDataModel;
import trader.option.data.TwinModel;

/**
 * The parts of an option chain view: the model of its rows, its data model, its table and its
 * side panel (null when it has none).
 */
public interface ChainViewSource extends ChainView {
	TwinModel getRowModel();

	ChainDataModel getDataModel();

	OptionChainTable getTable();

	ChainSidePanel getSidePanel();
}
