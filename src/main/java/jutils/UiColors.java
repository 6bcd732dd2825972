/*
 * Holds the palette as static Color constants, created once when the class is initialized. Several
 * names are aliases that refer to the same Color object as an earlier field, so changing the
 * earlier value changes every alias with it. The private constructor keeps the class from being
 * instantiated.
 */
package jutils;

import java.awt.Color;

/**
 * The colors of the client's panels, tables and buttons.
 */
public final class UiColors {

	/**
	 * new Color(int) takes red, green and blue from the low 24 bits of the number and makes the
	 * color fully opaque.
	 */
	public static final Color BACKGROUND = new Color(0xF2F2F2);
	public static final Color FOREGROUND = new Color(0x202020);
	/**
	 * TEXT is the same object as FOREGROUND; an alias must come after its target, because Java
	 * rejects a forward reference to a static field in an initializer.
	 */
	public static final Color TEXT = FOREGROUND;
	public static final Color CONTENT_BACKGROUND = Color.WHITE;
	public static final Color DARK_BACKGROUND = new Color(0x2B2B2B);
	public static final Color SHAPED_BACKGROUND = new Color(0xF7F7F7);
	public static final Color PRESSED_BACKGROUND = new Color(0xC8D4E3);
	public static final Color HIGHLIGHT = new Color(0x3875D7);
	public static final Color BORDER = new Color(0xA0A0A0);
	/**
	 * BORDER_COLOR and BORDER are one object, and so is BUTTON_BORDER further down.
	 */
	public static final Color BORDER_COLOR = BORDER;
	public static final Color SIDECAR_BORDER = new Color(0x7A8A99);
	public static final Color FRAME = new Color(0x5A6B7C);
	public static final Color SEPARATOR = new Color(0xC0C0C0);
	public static final Color GRID_COLOR = new Color(0xD8D8D8);

	public static final Color PANEL_BACKGROUND = new Color(0xECECEC);
	/**
	 * PANEL_COLOR repeats PANEL_BACKGROUND, while PANEL_FOREGROUND, CELL_FOREGROUND and
	 * BUTTON_FOREGROUND all share FOREGROUND.
	 */
	public static final Color PANEL_COLOR = PANEL_BACKGROUND;
	public static final Color PANEL_FOREGROUND = FOREGROUND;
	public static final Color PANEL_LINE = new Color(0xC4C4C4);
	public static final Color PANEL_SELECTION = new Color(0xB5CDEB);

	public static final Color HEADER_BACKGROUND = new Color(0xDDE3EA);
	public static final Color HEADER_FOREGROUND = new Color(0x1F3B5A);
	public static final Color HEADER_GRID = new Color(0xB8C2CC);
	public static final Color HEADER_SEPARATOR = HEADER_GRID;
	public static final Color CHAIN_HEADER_BACKGROUND = new Color(0xD5DCE4);
	/**
	 * TITLE_COLOR and TITLE_FOREGROUND both point to HEADER_FOREGROUND, just as HEADER_SEPARATOR
	 * points to HEADER_GRID.
	 */
	public static final Color TITLE_COLOR = HEADER_FOREGROUND;
	public static final Color TITLE_FOREGROUND = HEADER_FOREGROUND;
	public static final Color TAG_FOREGROUND = new Color(0x6B6B6B);

	public static final Color TOTAL_BACKGROUND = new Color(0xE6E6E6);
	public static final Color ACTIVITY_MONITOR_TOTAL_BACKGROUND = new Color(0xDCE6F0);
	public static final Color CELL_FOREGROUND = FOREGROUND;
	public static final Color DEFAULT_FILL = new Color(0xF0F0F0);
	public static final Color FLAGGED_BACKGROUND = new Color(0xFFF1B8);
	public static final Color FLAGGED_FOREGROUND = new Color(0x7A5A00);
	public static final Color PUBLISHER_FILL = new Color(0xE3F0FF);
	public static final Color PUBLISHER_ACCENT = new Color(0x4A90D9);

	public static final Color BUY_COLOR = new Color(0x1E64C8);
	public static final Color SELL_COLOR = new Color(0xC8281E);
	public static final Color OCO_COLOR = new Color(0x8A4FBF);

	public static final Color BUTTON_BACKGROUND = new Color(0xE8E8E8);
	public static final Color BUTTON_FOREGROUND = FOREGROUND;
	public static final Color BUTTON_BORDER = BORDER;
	public static final Color WARNING_COLOR = new Color(0xF0A030);
	public static final Color WARNING_HOVER_COLOR = new Color(0xF5B555);
	public static final Color WARNING_PRESSED_COLOR = new Color(0xD88A1A);

	public static final Color newWindowBackground = new Color(0xF5F5F5);

	private UiColors() {
	}
}
