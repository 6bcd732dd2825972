package feature.dividends;

import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

import jutils.ClientCalendar;

/**
 * The dividends an underlying pays, in date order, and the sums the basis point maths takes from
 * them: a dividend paid between the trade day and the expiry is grown at the rate until the
 * expiry, as a holder of the underlying would reinvest it.
 */
public class DividendSchedule {

	private volatile List<DividendPayment> payments;
	private volatile long timestamp;

	public DividendSchedule(List<DividendPayment> payments) {
		setPayments(payments);
	}

	/** Replaces the dividends and stamps the schedule with the current time. */
	protected void setPayments(List<DividendPayment> payments) {
		this.payments = Collections.unmodifiableList(new ArrayList<DividendPayment>(payments));
		this.timestamp = System.currentTimeMillis();
	}

	/** When the dividends were last set, in milliseconds. */
	public long getTimestamp() {
		return timestamp;
	}

	/**
	 * The dividends paid after the trade day up to the expiry, each grown at the rate over the
	 * days left to the expiry: amount x rate^(days / dayBasis).
	 */
	public double getAccruedAmount(double rate, GregorianCalendar tradeDay, GregorianCalendar expiry, double dayBasis) {
		double sum = 0;
		for (DividendPayment p : payments) {
			if (isPaidWithin(p, tradeDay, expiry)) {
				sum += p.getAmount() * Math.pow(rate, ClientCalendar.daysBetween(p.getDate(), expiry) / dayBasis);
			}
		}
		return sum;
	}

	/** The accrued amount as a formula in x, the rate: " - amount x^(days / dayBasis)" for each dividend. */
	public String getFormula(GregorianCalendar tradeDay, GregorianCalendar expiry, double dayBasis) {
		StringBuilder b = new StringBuilder();
		for (DividendPayment p : payments) {
			if (isPaidWithin(p, tradeDay, expiry)) {
				b.append(" - ").append(p.getAmount()).append("x^").append(ClientCalendar.daysBetween(p.getDate(), expiry) / dayBasis);
			}
		}
		return b.toString();
	}

	/**
	 * The yearly rate (360-day year) that the dividends paid after the trade day up to the expiry
	 * amount to, as a continuous rate when compounded; Double.MAX_VALUE when the expiry is not
	 * after the trade day.
	 */
	public double computeAdjustedRate(GregorianCalendar tradeDay, GregorianCalendar expiry, boolean compound) {
		long days = ClientCalendar.daysBetween(tradeDay, expiry);
		if (days <= 0) {
			return Double.MAX_VALUE;
		}
		double sum = 0;
		for (DividendPayment p : payments) {
			if (isPaidWithin(p, tradeDay, expiry)) {
				sum += p.getAmount();
			}
		}
		return (compound ? Math.log(1 + sum) : sum) * 360.0 / days;
	}

	private static boolean isPaidWithin(DividendPayment p, GregorianCalendar tradeDay, GregorianCalendar expiry) {
		return ClientCalendar.daysBetween(tradeDay, p.getDate()) > 0 && ClientCalendar.daysBetween(p.getDate(), expiry) >= 0;
	}

	@Override
	public String toString() {
		return payments.toString();
	}
}
