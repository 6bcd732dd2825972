package trader.option.logic;

import elrelin.SecurityDefinition;

import trader.action.TradeAction;
import trader.option.ChainContext;
import trader.option.data.ChainTableData;
import trader.option.data.OptionChainTableModel;
import trader.option.data.OptionDataListener;

/**
 * The logic of an option chain view: a refresh loads its table data again, and the contracts that
 * arrive for it are applied to the table. Clicks on bids buy and on asks sell.
 */
public class OptionLogic implements OptionDataListener {
	private final ChainContext context;

	public OptionLogic(ChainContext context) {
		this.context = context;
	}

	public TradeAction getBuyAction() {
		return TradeAction.BUY;
	}

	public TradeAction getSellAction() {
		return TradeAction.SELL;
	}

	public TradeAction getCancelAction() {
		return TradeAction.CANCEL;
	}

	/** Loads the table data again; the contracts come back through onContractsReceived. */
	public void refresh() {
		ChainTableData data = context.getTableData();
		if (data != null) {
			data.refresh();
		}
	}

	@Override
	public void onContractsReceived(SecurityDefinition[] definitions) {
		applyDefinitions(definitions == null ? new SecurityDefinition[0] : definitions, true, false);
	}

	/** Shows the contracts in the table; reloadTable starts the table's rows over. */
	protected void applyDefinitions(SecurityDefinition[] definitions, boolean reloadTable, boolean reloadParams) {
		ChainTableData data = context.getTableData();
		if (data instanceof OptionChainTableModel) {
			((OptionChainTableModel) data).setDefinitions(definitions, reloadTable);
		}
	}
}
