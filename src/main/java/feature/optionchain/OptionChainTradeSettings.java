package feature.optionchain;

import jclient.Article;

import jfix.Side;

/**
 * How clicks in an option chain trade: whether a click on a price trades, or makes an order, the
 * side picked for new legs when the chain fixes one, and the side each contract already has.
 */
public interface OptionChainTradeSettings {
	boolean isTradeMode();

	boolean isOrderMode();

	/** Whether new legs take the selected side rather than the side of the price clicked. */
	boolean isAutoUpdate();

	Side getSelectedSide();

	/** The side the contract already has in the chain's picks; none when it has none. */
	Side getSide(Article article);
}
