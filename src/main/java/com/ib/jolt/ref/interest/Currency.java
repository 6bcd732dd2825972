/*
 * Keeps a currency code normalized, so codes that differ only in case or surrounding spaces
 * compare equal and hash alike.
 */
package com.ib.jolt.ref.interest;

import java.io.Serializable;

/**
 * A currency, by its code (USD, EUR...).
 */
public final class Currency implements Serializable {

	public static final Currency USD = new Currency("USD");

	private final String code;

	public Currency(String code) {
		// Null becomes the empty code, and " usd " becomes "USD", which is equal to USD.
		this.code = code == null ? "" : code.trim().toUpperCase();
	}

	public static Currency valueOf(String code) {
		return new Currency(code);
	}

	public String getCode() {
		return code;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Currency && ((Currency) o).code.equals(code);
	}

	@Override
	public int hashCode() {
		return code.hashCode();
	}

	@Override
	public String toString() {
		return code;
	}
}
