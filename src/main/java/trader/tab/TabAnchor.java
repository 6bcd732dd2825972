package trader.tab;

/** Where a tab is added among the tabs of a page: after the others, or first. */
public enum TabAnchor {
	DEFAULT, FIRST
}
