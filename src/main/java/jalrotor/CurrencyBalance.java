package jalrotor;

/**
 * The cash an account holds in one currency.
 */
public class CurrencyBalance {
	private final String currency;
	private final double amount;

	public CurrencyBalance(String currency, double amount) {
		this.currency = currency;
		this.amount = amount;
	}

	/** The currency code. */
	public String getCurrency() {
		return currency;
	}

	public double getAmount() {
		return amount;
	}
}
