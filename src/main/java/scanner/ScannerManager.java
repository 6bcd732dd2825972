package scanner;

import scanner.defaulttickers.DefaultTickers;

/**
 * The client's scanners: here, the one that gives a new user's first quote matrix its default
 * contracts.
 */
public class ScannerManager {
	private final DefaultTickers defaultTickers = new DefaultTickers();

	public DefaultTickers getDefaultTickers() {
		return defaultTickers;
	}
}
