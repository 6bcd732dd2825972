/*
 * Holds the stored definition of a combo contract and gives it back only through getters; toString
 * names just the legs, security type and currency.
 */
package belvalio;

import jfix.SecType;

import jxmlable.DontObfuscate;

/**
 * The stored definition of a combo contract: its legs and the contract fields of the combo.
 */
public class ComboDataKey implements DontObfuscate {

	private String m_comboLegs;
	private String m_currency;
	private SecType m_secType;
	private String m_multiplier;
	private String m_expiry;
	/**
	 * Starts at Double.MAX_VALUE rather than 0, so getStrike returns Double.MAX_VALUE for a key
	 * whose strike was never set.
	 */
	private double m_strike = Double.MAX_VALUE;
	private String m_tradingClass;
	private String m_right;

	public String getComboLegs() {
		return m_comboLegs;
	}

	public String getCurrency() {
		return m_currency;
	}

	public SecType getSecType() {
		return m_secType;
	}

	public String getMultiplier() {
		return m_multiplier;
	}

	public String getExpiry() {
		return m_expiry;
	}

	public double getStrike() {
		return m_strike;
	}

	public String getTradingClass() {
		return m_tradingClass;
	}

	public String getRight() {
		return m_right;
	}

	@Override
	public String toString() {
		// The multiplier, expiry, strike, trading class and right are left out of this text.
		return "ComboDataKey: legs [" + m_comboLegs + "] " + m_secType + " " + m_currency;
	}
}
