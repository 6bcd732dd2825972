package feature.dividends;

import java.util.GregorianCalendar;

import jutils.ClientCalendar;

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
		return ClientCalendar.toDateString(date) + ":" + amount;
	}
}
