package trader.option.logic;

import trader.option.ChainContext;

/** Keeps the table data of an option chain view current. */
public class OptionChainLogic {
	private ChainContext context;

	public OptionChainLogic(ChainContext context) {
		this.context = context;
	}

	/** Loads the chain's rows again. */
	public void update() {
		if (context != null && context.getTableData() != null) context.getTableData().refresh();
	}

	public void destroy() {
		context = null;
	}
}
