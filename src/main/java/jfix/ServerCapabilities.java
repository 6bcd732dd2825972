package jfix;

/**
 * What the server offers beyond plain trading. Option analytics (volatility, greeks and skew
 * data) are on unless the "server.optionAnalytics" setting turns them off.
 */
public final class ServerCapabilities {

	private ServerCapabilities() {
	}

	public static boolean hasOptionAnalytics() {
		return Boolean.parseBoolean(System.getProperty("server.optionAnalytics", "true"));
	}
}
