package trader.tab;

/**
 * A tab callback that serves the content-level events only, under the names the option chain's
 * callbacks give them: the tab was created, or it failed.
 */
public interface TabCreationCallback extends TabCallback {
	void onTabCreated(TabContent tab);

	void onTabFailed(String message);

	@Override
	default void onTabReady(TabContent content) {
		onTabCreated(content);
	}

	@Override
	default void onError(String id) {
		onTabFailed(id);
	}
}
