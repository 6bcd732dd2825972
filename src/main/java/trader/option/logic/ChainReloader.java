package trader.option.logic;

import trader.option.ChainContext;
import trader.option.data.ChainTableData;

/** Loads the rows of an option chain view again, as its refresh button asks. */
public class ChainReloader {
	private final ChainContext context;

	public ChainReloader(ChainContext context) {
		this.context = context;
	}

	/** Refreshes the view's table data; a view without table data has nothing to reload. */
	public void reload() {
		ChainTableData data = context.getTableData();
		if (data != null) data.refresh();
	}
}
