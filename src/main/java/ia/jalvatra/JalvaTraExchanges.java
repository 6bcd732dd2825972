package ia.jalvatra;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The exchanges whose prices the risk engine's feed carries.
 */
public final class JalvaTraExchanges {

	private static final Set<String> SUPPORTED = new HashSet<String>(Arrays.asList("SMART", "NYSE", "NASDAQ", "ARCA", "AMEX",
			"CBOE", "ISE", "BOX", "PHLX", "GLOBEX", "NYMEX", "CBOT", "CFE", "ECBOT", "IDEALPRO"));

	private JalvaTraExchanges() {
	}

	public static boolean isSupported(String exchange) {
		return exchange != null && SUPPORTED.contains(exchange.toUpperCase());
	}
}
