package jbasket;

/**
 * One line of a basket file: an order for a contract, given by its conid or by its description.
 */
public class BasketItem {

	private final char side;
	private final int quantity;
	private final int conid;
	private final String symbol;
	private final String securityType;
	private final String expiry;
	private final Double strike;
	private final char putOrCall;
	private final String exchange;
	private final String currency;
	private final double averagePrice;
	private final double limitPrice;
	private final double stopPrice;

	/**
	 * @param side '1' buy, '2' sell
	 * @param putOrCall '1' call, '0' put, ' ' for no option
	 * @param conid 0 when the line gives no conid; prices NaN when not given
	 */
	BasketItem(char side, int quantity, int conid, String symbol, String securityType, String expiry, Double strike, char putOrCall, String exchange,
			String currency, double averagePrice, double limitPrice, double stopPrice) {
		this.side = side;
		this.quantity = quantity;
		this.conid = conid;
		this.symbol = symbol;
		this.securityType = securityType;
		this.expiry = expiry;
		this.strike = strike;
		this.putOrCall = putOrCall;
		this.exchange = exchange;
		this.currency = currency;
		this.averagePrice = averagePrice;
		this.limitPrice = limitPrice;
		this.stopPrice = stopPrice;
	}

	public char getSide() {
		return side;
	}

	public int getQuantity() {
		return quantity;
	}

	public int getConid() {
		return conid;
	}

	public String getSymbol() {
		return symbol;
	}

	public String getSecurityType() {
		return securityType;
	}

	public String getExpiry() {
		return expiry;
	}

	public Double getStrike() {
		return strike;
	}

	public char getPutOrCall() {
		return putOrCall;
	}

	public String getExchange() {
		return exchange;
	}

	public String getCurrency() {
		return currency;
	}

	public double getAveragePrice() {
		return averagePrice;
	}

	public double getLimitPrice() {
		return limitPrice;
	}

	public double getStopPrice() {
		return stopPrice;
	}
}
