package trader.option.logic;

import jfix.SecType;

/**
 * The security type under which an option chain is asked for.
 */
public final class UnderlyingTypes {

	private UnderlyingTypes() {
	}

	/**
	 * A type that has options is its own underlying type; an option's is the stock, a futures
	 * option's the future. Null for the other types, which have none.
	 */
	public static SecType toUnderlyingType(SecType type) {
		if (type == null) {
			return null;
		}
		if (type.isFutureOption()) {
			return SecType.FUTURE;
		}
		if (type.isOption()) {
			return SecType.STOCK;
		}
		return type.supportsOptions() ? type : null;
	}
}
