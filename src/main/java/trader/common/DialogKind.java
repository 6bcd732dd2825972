package trader.common;

/**
 * The kinds of dialogs of the client; a dialog is named by its kind.
 */
public enum DialogKind {
	SETTINGS
}
