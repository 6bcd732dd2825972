package trader.tab;

/**
 * A pane of tabs that shows one of its tabs by the tab's key.
 */
public interface TabTransceiver {
	/** Shows the tab of the key; select also makes it the selected tab. */
	void showTab(String key, boolean select);
}
