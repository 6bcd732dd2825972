package trader.common;

import elrelin.SecDef;

/**
 * Currency checks of contract definitions.
 */
public final class CurrencyUtils {

	private CurrencyUtils() {
	}

	/**
	 * Whether the definition is a currency cross of its underlying: of another currency than the
	 * underlying's, at the same maturity length.
	 */
	public static boolean isCross(SecDef definition, String underlyingCurrency, int maturityLength) {
		return definition.getCurrency() != null && underlyingCurrency != null && !definition.getCurrency().equals(underlyingCurrency)
				&& definition.getMaturityLength() == maturityLength;
	}
}
