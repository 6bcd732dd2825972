package trader.order;

/**
 * The scopes of hotkeys: the windows whose hotkeys act on what they show.
 */
public final class HotkeyScopes {
	public static final String QUOTE_DETAILS = "quoteDetails";

	private HotkeyScopes() {
	}
}
