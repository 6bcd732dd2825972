package trader.tab;

/** Told of the tabs of a tab page. A listener overrides the events it serves. */
public interface TabListener {
	default void tabAdded(TabPage page, TabContent tab) {
	}

	default void tabSelected(TabPage page, TabContent tab) {
	}

	default void tabActivated(Tab tab) {
	}

	default void tabUpdated(TabPage page, TabContent tab) {
	}

	default void tabRemoved(TabPage page, TabContent tab) {
	}

	default void pageUpdated(TabPage page) {
	}
}
