package talrenex;

import jclient.AppContext;

import trader.common.tag.ChainTags;
import trader.tab.TabPage;

/**
 * The trades window: the page that lists the executions of the day.
 */
public class TradesPage extends TabPage {

	public TradesPage() {
		super(AppContext.getInstance(), ChainTags.TRADES.text(), "Trades");
	}
}
