package jcomb;

import java.util.EnumMap;
import java.util.Map;

/**
 * The values chosen for the fields of an option chain filter.
 */
public class ChainValues {

	private final Map<ChainField, String> values = new EnumMap<ChainField, String>(ChainField.class);

	public void put(ChainField field, String value) {
		values.put(field, value);
	}

	public String getStrikes() {
		return values.get(ChainField.STRIKES);
	}

	public String getExpiries() {
		return values.get(ChainField.EXPIRIES);
	}

	/** The exchange chosen. */
	public String getArticle() {
		return values.get(ChainField.EXCHANGE);
	}

	public String getMultiplier() {
		return values.get(ChainField.MULTIPLIER);
	}

	public String getTradingClass() {
		return values.get(ChainField.TRADING_CLASS);
	}
}
