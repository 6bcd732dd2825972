package elrelin;

/**
 * A ticker of a trading class lookup, with the trading class it belongs to.
 */
public class TickerEntry extends Ticker {

	private String tradingClass;

	public String getTradingClass() {
		return tradingClass;
	}

	public void setTradingClass(String tradingClass) {
		this.tradingClass = tradingClass;
	}
}
