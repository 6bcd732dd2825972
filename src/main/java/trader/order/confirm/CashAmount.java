package trader.order.confirm;

/**
 * An amount of money in a currency.
 */
public class CashAmount {
	private final double value;
	private final String currency;

	public CashAmount(double value, String currency) {
		this.value = value;
		this.currency = currency;
	}

	public double getValue() {
		return value;
	}

	public String getCurrency() {
		return currency;
	}
}
