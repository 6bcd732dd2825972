package feature.volatilitylab.base;

import elrelin.SecDef;
import elrelin.Ticker;

import jutils.ChartUtils;

/**
 * The key of an option in a lab chart: the series it belongs to (its symbol, e.g. its expiry), its
 * strike and its right code.
 */
public class OptionKey {

	private final String m_symbol;

	private final double m_strike;

	private final char m_right;

	public OptionKey(String symbol, double strike, char right) {
		m_symbol = symbol;
		m_strike = strike;
		m_right = right;
	}

	/**
	 * The key of an option of a chain: its expiry, strike and right code, '0' for a call and '1'
	 * for a put as the lab's charts key them (the chain names the right 'C' or 'P').
	 */
	public OptionKey(Ticker ticker) {
		this(ticker instanceof SecDef ? ((SecDef) ticker).getExpiry() : ticker.getSymbol(),
				ticker instanceof SecDef ? ((SecDef) ticker).getStrike() : Double.MAX_VALUE,
				ticker instanceof SecDef ? rightCode(((SecDef) ticker).getRight()) : ' ');
	}

	private static char rightCode(char right) {
		return right == 'C' ? '0' : right == 'P' ? '1' : right;
	}

	public String getSymbol() {
		return m_symbol;
	}

	public double getStrike() {
		return m_strike;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof OptionKey)) {
			return false;
		}
		OptionKey other = (OptionKey) obj;
		return m_strike == other.m_strike && m_right == other.m_right && ChartUtils.areEqual(m_symbol, other.m_symbol);
	}

	@Override
	public int hashCode() {
		return ChartUtils.hash(m_symbol, m_strike, m_right);
	}

	@Override
	public String toString() {
		return m_symbol + " " + m_strike + " " + m_right;
	}
}
