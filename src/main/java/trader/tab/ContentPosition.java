package trader.tab;

/**
 * Where a tab page puts the content it is given.
 */
public enum ContentPosition {
	DEFAULT
}
