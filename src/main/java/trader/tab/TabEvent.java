package trader.tab;

/**
 * What happened to a tab.
 */
public enum TabEvent {
	OPENED,
	SELECTED,
	CLOSED
}
