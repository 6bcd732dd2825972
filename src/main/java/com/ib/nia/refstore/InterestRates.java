package com.ib.nia.refstore;

import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.InterestRate;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The interest rates of one source, by currency. */
public class InterestRates {

	private final Map<Currency, InterestRate> rates = new ConcurrentHashMap<Currency, InterestRate>();

	/** The rate of the currency; null when this source has none. */
	public InterestRate getRate(Currency currency) {
		return currency == null ? null : rates.get(currency);
	}

	void put(InterestRate rate) {
		rates.put(rate.getCurrency(), rate);
	}

	Map<Currency, InterestRate> asMap() {
		return rates;
	}
}
