package trader.tab;

/**
 * A tab of the trading window, as the toolbar's buttons and actions are made for it.
 */
public interface TradingTab {
}
