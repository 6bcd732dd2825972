package trader.tab;

/**
 * Where a look-up for a window searches: WINDOW looks among the top-level windows of the client.
 */
public enum WindowScope {
	WINDOW
}
