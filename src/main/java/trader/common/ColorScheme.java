/*
 * Defines a fixed set of named entries, each pairing a message key with a colour, and turns each
 * entry into the text, colour, icon and image that its implemented interfaces ask for. getIcon
 * builds one icon per entry on first use and caches it: the PNG resource named after the key when
 * one exists, otherwise a painted disc. The four alias accessors and getImage all go through that
 * cached icon. Rollover and pressed icons are painted fresh on every call from a brighter or
 * darker shade. The static defaultImage is shared, mutable state that belongs to no entry.
 */
package trader.common;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import obtator.ji18n.Messages;

/**
 * A named entry of the client's colour scheme: a colour, the icon drawn in it, and the text of
 * its key. An icon comes from the image resource icons/&lt;key&gt;.png beside this class when
 * there is one; otherwise it is a plain round mark painted in the colour.
 */
public class ColorScheme implements Theme, ColorKey, TabStyle, TabIcon, IconSet {
	/**
	 * Width and height in pixels of a painted icon; the disc is inset one pixel on each side, so
	 * it is 10 pixels across.
	 */
	private static final int ICON_SIZE = 12;

	/**
	 * Each entry is created once, here, with a key that names both its message and its icon
	 * resource; several entries share a colour, such as CHECKBOX_CHECKED and CHECK_MARK, and
	 * differ only by key.
	 */
	public static final ColorScheme DEFAULT = new ColorScheme("Default", new Color(0x4a6f9c));
	public static final ColorScheme ACCENT = new ColorScheme("Accent", new Color(0x2f80ed));
	public static final ColorScheme ACTION_MODE_TEXT = new ColorScheme("Action_mode_text", Color.DARK_GRAY);
	public static final ColorScheme TOGGLE_MODE_TEXT = new ColorScheme("Toggle_mode_text", Color.DARK_GRAY);
	public static final ColorScheme INTERACTIVE_MODE_TEXT = new ColorScheme("Interactive_mode_text", Color.DARK_GRAY);
	public static final ColorScheme ARROW = new ColorScheme("Arrow", Color.GRAY);
	public static final ColorScheme BACK_ICON = new ColorScheme("Back_icon", Color.GRAY);
	public static final ColorScheme BUTTON_ICON = new ColorScheme("Button_icon", Color.GRAY);
	public static final ColorScheme CHECKBOX = new ColorScheme("Checkbox", Color.GRAY);
	public static final ColorScheme CHECKBOX_CHECKED = new ColorScheme("Checkbox_checked", new Color(0x2e7d32));
	public static final ColorScheme CHECKBOX_SELECTED = new ColorScheme("Checkbox_selected", new Color(0x2e7d32));
	public static final ColorScheme CHECKBOX_UNCHECKED = new ColorScheme("Checkbox_unchecked", Color.GRAY);
	public static final ColorScheme CHECK_ICON = new ColorScheme("Check_icon", new Color(0x2e7d32));
	public static final ColorScheme CHECK_ICON_DISABLED = new ColorScheme("Check_icon_disabled", Color.LIGHT_GRAY);
	public static final ColorScheme CHECK_ICON_SELECTED = new ColorScheme("Check_icon_selected", new Color(0x1b5e20));
	public static final ColorScheme CHECK_MARK = new ColorScheme("Check_mark", new Color(0x2e7d32));
	public static final ColorScheme CLOSE_ICON = new ColorScheme("Close_icon", Color.GRAY);
	public static final ColorScheme CONFIGURE_ICONS = new ColorScheme("Configure_icons", Color.DARK_GRAY);
	public static final ColorScheme CONFIGURE_ICONS_DARK = new ColorScheme("Configure_icons_dark", Color.LIGHT_GRAY);
	public static final ColorScheme CROSS_ENTRY = new ColorScheme("Cross_entry", new Color(0x8e44ad));
	public static final ColorScheme DEFAULT_ICON = new ColorScheme("Default_icon", new Color(0x4a6f9c));
	public static final ColorScheme DELETE = new ColorScheme("Delete", new Color(0xc62828));
	public static final ColorScheme DUMP_ICON = new ColorScheme("Dump_icon", Color.GRAY);
	public static final ColorScheme FLAG_ICON = new ColorScheme("Flag_icon", new Color(0xef6c00));
	public static final ColorScheme GRAPH = new ColorScheme("Graph", new Color(0x1565c0));
	public static final ColorScheme HINT_ICON = new ColorScheme("Hint_icon", new Color(0x1565c0));
	public static final ColorScheme HOTKEYS_ICON = new ColorScheme("Hotkeys_icon", Color.GRAY);
	public static final ColorScheme ICON_SET = new ColorScheme("Icon_set", Color.GRAY);
	public static final ColorScheme LEGEND = new ColorScheme("Legend", Color.GRAY);
	public static final ColorScheme MARKER = new ColorScheme("Marker", new Color(0xef6c00));
	public static final ColorScheme MENU = new ColorScheme("Menu", Color.DARK_GRAY);
	public static final ColorScheme MKT_VALUE = new ColorScheme("Mkt_value", new Color(0x1565c0));
	public static final ColorScheme NOTICE = new ColorScheme("Notice", new Color(0xc62828));
	public static final ColorScheme OPTION_CHAIN_ICON = new ColorScheme("Option_chain_icon", new Color(0x4a6f9c));
	public static final ColorScheme ORDER_TICKET = new ColorScheme("Order_ticket", new Color(0x00838f));
	public static final ColorScheme POPUP_BUTTON = new ColorScheme("Popup_button", Color.GRAY);
	public static final ColorScheme PUBLISHER = new ColorScheme("Publisher", new Color(0xef6c00));
	public static final ColorScheme REMOVE = new ColorScheme("Remove", new Color(0xc62828));
	public static final ColorScheme RESTORE_ICON = new ColorScheme("Restore_icon", Color.GRAY);
	public static final ColorScheme SIDECAR_ICON = new ColorScheme("Sidecar_icon", new Color(0x4a6f9c));
	public static final ColorScheme SORT_ASCENDING = new ColorScheme("Sort_ascending", Color.GRAY);
	public static final ColorScheme SORT_DESCENDING = new ColorScheme("Sort_descending", Color.GRAY);
	public static final ColorScheme SPREAD_BUILDER_ICON = new ColorScheme("Spread_builder_icon", new Color(0x6a1b9a));
	public static final ColorScheme TRADES = new ColorScheme("Trades", new Color(0x2e7d32));
	public static final ColorScheme WHATIF_TAB = new ColorScheme("Whatif_tab", new Color(0xad1457));

	/** The image that icon labels draw while they have none of their own; null while none is set. */
	public static Image defaultImage;

	/**
	 * Used as the message key in getText and as the icon file name in getIcon, so changing it
	 * changes both look-ups.
	 */
	private final String key;
	private final Color color;
	/**
	 * Cached icon, null until the first getIcon call; it is read and written only under the
	 * object's lock.
	 */
	private Icon icon;

	/**
	 * Protected, so new entries can come only from this package or from subclasses.
	 */
	protected ColorScheme(String key, Color color) {
		this.key = key;
		this.color = color;
	}

	public Color getColor() {
		return color;
	}

	/** The text of the entry's key, from the message resource. */
	public String getText() {
		// Nothing is cached here; every call asks Messages for the key again.
		return Messages.get(key);
	}

	/** Paints the frame of a cell in the entry's colour. */
	public Color getStyle() {
		// Returns the same value as getColor.
		return color;
	}

	public synchronized Icon getIcon() {
		// The check runs under the lock, so concurrent first calls build and store a single icon.
		if (icon == null) {
			// The path is relative to this class's package; for example, the Delete entry looks
			// for icons/Delete.png under trader/common.
			URL url = ColorScheme.class.getResource("icons/" + key + ".png");
			icon = url != null ? new ImageIcon(url) : new ImageIcon(paint(color));
		}
		return icon;
	}

	/**
	 * icon, value, label and get are plain aliases of getIcon and return the same cached object.
	 */
	public Icon icon() {
		return getIcon();
	}

	public Icon value() {
		return getIcon();
	}

	public Icon label() {
		return getIcon();
	}

	public Icon get() {
		return getIcon();
	}

	public Image getImage() {
		Icon i = getIcon();
		// Null for any cached icon that is not an ImageIcon; both icons getIcon can build are
		// ImageIcons.
		return i instanceof ImageIcon ? ((ImageIcon) i).getImage() : null;
	}

	public Image image() {
		return getImage();
	}

	/** The icon in a lighter colour, for the mouse over the button. */
	public Icon getRolloverIcon() {
		// A new image on each call, never cached, and always the painted disc, even when the entry
		// has a resource icon.
		return new ImageIcon(paint(color.brighter()));
	}

	/** The icon in a darker colour, for the pressed button. */
	public Icon getPressedIcon() {
		return new ImageIcon(paint(color.darker()));
	}

	/**
	 * Paints an anti-aliased filled circle in the colour on a transparent ARGB image of ICON_SIZE
	 * square.
	 */
	private static Image paint(Color c) {
		BufferedImage image = new BufferedImage(ICON_SIZE, ICON_SIZE, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(c);
		g.fillOval(1, 1, ICON_SIZE - 2, ICON_SIZE - 2);
		// Releases the graphics context once drawing ends; the returned image stays usable.
		g.dispose();
		return image;
	}
}
