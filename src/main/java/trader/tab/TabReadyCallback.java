package trader.tab;

/**
 * A tab callback that serves the content-level events only, under the names its implementations
 * give them: the content of the tab is ready, or the tab failed.
 */
public interface TabReadyCallback extends TabCallback {
	void tabReady(TabContent tabContent);

	void tabFailed(String reason);

	@Override
	default void onTabReady(TabContent content) {
		tabReady(content);
	}

	@Override
	default void onError(String id) {
		tabFailed(id);
	}
}
