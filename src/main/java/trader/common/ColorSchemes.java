/*
 * Groups five more ColorScheme entries for the activity views and table renderers; the private
 * constructor stops instantiation.
 */
package trader.common;

import java.awt.Color;

/** The colour schemes of the activity views and table renderers. */
public final class ColorSchemes {
	public static final ColorScheme ORDERS = new ColorScheme("Orders", new Color(0x1565c0));
	/**
	 * This TRADES is a separate object from ColorScheme.TRADES, with the same key and colour, so
	 * == and equals tell the two apart.
	 */
	public static final ColorScheme TRADES = new ColorScheme("Trades", new Color(0x2e7d32));
	public static final ColorScheme PORTFOLIO = new ColorScheme("Portfolio", new Color(0x4a6f9c));
	public static final ColorScheme CUSTOM_FIELDS = new ColorScheme("Custom_fields", new Color(0x6a1b9a));
	public static final ColorScheme DELETE_UNDERLYING = new ColorScheme("Delete_underlying", new Color(0xc62828));

	private ColorSchemes() {
	}
}
