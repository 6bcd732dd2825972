package jalrotor.portfolio;

import java.util.Arrays;
import java.util.List;

import jfix.SecType;

/**
 * The security type groups that the portfolio views can be narrowed to. ALL matches every type.
 */
public enum SecTypeCategory {
	ALL("All"),
	STOCKS("Stocks", SecType.STK, SecType.STOCK),
	OPTIONS("Options", SecType.OPT, SecType.OPTION, SecType.FOP, SecType.FUTOPT),
	FUTURES("Futures", SecType.FUT, SecType.FUTURE),
	FOREX("Forex", SecType.CASH, SecType.FOREX),
	BONDS("Bonds", SecType.BOND),
	FUNDS("Funds", SecType.FUND, SecType.MUTUAL_FUND);

	private final String label;
	private final List<SecType> types;

	private SecTypeCategory(String label, SecType... types) {
		this.label = label;
		this.types = Arrays.asList(types);
	}

	/** The categories offered in the selection box. */
	public static SecTypeCategory[] enabledValues() {
		return values();
	}

	public boolean match(SecType type) {
		return this == ALL || types.contains(type);
	}

	@Override
	public String toString() {
		return label;
	}
}
