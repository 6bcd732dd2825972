package trader.common;

/**
 * Keeps the tabs of the client and knows which of their pages is the active one.
 */
public interface TabOwner {

	/** The page of the tab the user works in now; null when none. */
	Object getActivePage();
}
