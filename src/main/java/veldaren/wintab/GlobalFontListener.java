package veldaren.wintab;

/**
 * A listener of the client's global font changes, heard only while it is enabled.
 */
public abstract class GlobalFontListener extends FontChangeAdapter {

	public abstract boolean isEnabled();
}
