package feature.dividends;

import java.util.GregorianCalendar;

import jutils.TimeUtils;

/** One dividend of a schedule: the day it is paid and the amount per share. */
public class DividendPayment {

	private final GregorianCalendar date;
	private final double amount;

	public DividendPayment(GregorianCalendar date, double amount) {
		this.date = date;
		this.amount = amount;
	}

	public GregorianCalendar getDate() {
		return date;
	}

	public double getAmount() {
		return amount;
	}

	@Override
	public String toString() {
		return TimeUtils.toDateString(date) + ":" + amount;
	}
}
