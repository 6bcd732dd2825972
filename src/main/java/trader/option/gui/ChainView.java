package trader.option.gui;

import trader.option.data.ChainTableData;

/**
 * The view of an option chain, as its logic sees it: the data of its table.
 */
public interface ChainView {
	ChainTableData getTableData();
}
