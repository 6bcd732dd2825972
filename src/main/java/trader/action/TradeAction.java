package trader.action;

/**
 * What a trading gesture on an option chain does: buy, sell, cancel, or nothing.
 */
public enum TradeAction {
	NONE, BUY, SELL, CANCEL
}
