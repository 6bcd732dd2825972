package talrenex;

/**
 * The commission of an execution or trade: an amount in a currency. NONE has no amount yet
 * (Double.MAX_VALUE); ZERO is a known zero commission.
 */
public final class Commission {

	public static final Commission NONE = new Commission(Double.MAX_VALUE, "");
	public static final Commission ZERO = new Commission(0, "");

	private final double amount;
	private final String currency;

	public Commission(double amount, String currency) {
		this.amount = amount;
		this.currency = currency == null ? "" : currency;
	}

	public double getAmount() {
		return amount;
	}

	public String getCurrency() {
		return currency;
	}

	/**
	 * The amount in the given currency: the amount itself when the currencies agree or either is
	 * unset, Double.MAX_VALUE when it would need a conversion.
	 */
	public double amountIn(String target) {
		if (currency.length() == 0 || target == null || target.length() == 0 || currency.equals(target)) {
			return amount;
		}
		return Double.MAX_VALUE;
	}

	/** Two parts of the commission: the given fraction of it, and the rest. */
	public Commission[] split(double fraction) {
		if (amount == Double.MAX_VALUE) {
			return new Commission[] { this, this };
		}
		double first = amount * fraction;
		return new Commission[] { new Commission(first, currency), new Commission(amount - first, currency) };
	}

	@Override
	public String toString() {
		return amount == Double.MAX_VALUE ? "" : amount + " " + currency;
	}
}
