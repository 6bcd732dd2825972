package jfix;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * What the option chains need to know of exchange names.
 */
public final class ExchangeUtils {

	/** The exchange preferred when a contract trades on several. */
	private static final String PREFERRED = "SMART";
	/** Routing destinations that list no contracts of their own. */
	private static final Set<String> EXCLUDED = new HashSet<String>(Arrays.asList("SMART", "BEST", "IBKRATS"));
	/** Exchanges that stand for a set of sub-exchanges. */
	private static final Set<String> WITH_SUB_EXCHANGES = new HashSet<String>(Arrays.asList("SMART", "BEST"));

	private ExchangeUtils() {
	}

	public static boolean isPreferred(String exchange) {
		return PREFERRED.equals(exchange);
	}

	public static boolean isExcluded(String exchange) {
		return exchange == null || EXCLUDED.contains(exchange);
	}

	public static boolean hasSubExchanges(String exchange) {
		return exchange != null && WITH_SUB_EXCHANGES.contains(exchange);
	}
}
