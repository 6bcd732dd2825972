package feature.mt.shared.history;

/**
 * One adjustment of a contract's price history: the day it takes effect (yyyyMMdd) and, for a
 * dividend, how it is paid.
 */
public class AdjustmentRecord {

	private final String m_date;

	private final Adjustment.DividendPaymentType m_paymentType;

	public AdjustmentRecord(String date, Adjustment.DividendPaymentType paymentType) {
		m_date = date;
		m_paymentType = paymentType;
	}

	public String getDate() {
		return m_date;
	}

	public Adjustment.DividendPaymentType getPaymentType() {
		return m_paymentType;
	}

	@Override
	public String toString() {
		return m_date + " " + m_paymentType;
	}
}
