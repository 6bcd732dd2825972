package feature.mt.shared.history;

/**
 * A dividend adjustment: its amount per share in its currency.
 */
public class DividendRecord extends AdjustmentRecord {

	private final double m_amount;

	private final String m_currency;

	/**
	 * @param amount the amount as text
	 * @param paymentType the name of the Adjustment.DividendPaymentType
	 */
	public DividendRecord(String date, String amount, String currency, String paymentType) {
		super(date, Adjustment.DividendPaymentType.valueOf(paymentType));
		m_amount = Double.parseDouble(amount);
		m_currency = currency;
	}

	public double getAmount() {
		return m_amount;
	}

	public String getCurrency() {
		return m_currency;
	}

	@Override
	public String toString() {
		return super.toString() + " " + m_amount + " " + m_currency;
	}
}
