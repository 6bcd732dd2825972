package trader.option;

import trader.option.data.ChainTableData;

/** The context of an option chain view: the table data that its logic keeps current. */
public interface ChainContext {
	ChainTableData getTableData();
}
