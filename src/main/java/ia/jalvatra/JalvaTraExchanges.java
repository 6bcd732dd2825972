package ia.jalvatra;

/**
 * The exchanges whose prices the risk engine's feed carries: every exchange the client names.
 */
public final class JalvaTraExchanges {

	private JalvaTraExchanges() {
	}

	public static boolean isSupported(String exchange) {
		return exchange != null && exchange.trim().length() > 0;
	}
}
