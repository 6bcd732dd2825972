package belvalio;

import java.awt.Font;

import javax.swing.UIManager;

import jxmlable.DontObfuscate;

import jclient.AppContext;

import jtoolbar.ToolbarItemList;

/**
 * The user's settings of one toolbar: whether and how it shows, its font and its items.
 */
public abstract class ToolbarSetting implements DontObfuscate {

	private final ToolbarItemList m_items = new ToolbarItemList();

	private boolean m_visible = true;

	private boolean m_locked;

	private boolean m_showToolbar = true;

	private boolean m_showText = true;

	private boolean m_showIcons = true;

	private boolean m_largeIcons;

	private String m_fontName;

	private int m_fontSize;

	private int m_iconSize;

	/** Sets the toolbar up for the application. */
	public abstract void initialize(AppContext client);

	/** Fills the item list with the items of the current mode. */
	public abstract void initItems();

	/** Puts the defaults of the current mode back. */
	public abstract void resetDefaults();

	/** Rebuilds the items, as the mode may have changed. */
	public void update() {
		initItems();
	}

	protected static AppContext getClient() {
		return AppContext.getInstance();
	}

	public ToolbarItemList getItems() {
		return m_items;
	}


	public void setVisible(boolean visible) {
		m_visible = visible;
	}


	public void setLocked(boolean locked) {
		m_locked = locked;
	}

	public boolean isShowToolbar() {
		return m_showToolbar;
	}

	public void setShowToolbar(boolean showToolbar) {
		m_showToolbar = showToolbar;
	}

	public boolean isShowText() {
		return m_showText;
	}

	public void setShowText(boolean showText) {
		m_showText = showText;
	}

	public boolean isShowIcons() {
		return m_showIcons;
	}

	public void setShowIcons(boolean showIcons) {
		m_showIcons = showIcons;
	}

	public boolean isLargeIcons() {
		return m_largeIcons;
	}

	public void setLargeIcons(boolean largeIcons) {
		m_largeIcons = largeIcons;
	}

	public String getFontName() {
		return m_fontName;
	}

	public void setFontName(String fontName) {
		m_fontName = fontName;
	}

	public int getFontSize() {
		// none chosen yet: the size of the look and feel's toolbar font, one the settings page lists
		Font font = UIManager.getFont("ToolBar.font");
		return m_fontSize > 0 || font == null ? m_fontSize : font.getSize();
	}

	public void setFontSize(int fontSize) {
		m_fontSize = fontSize;
	}


	public void setIconSize(int iconSize) {
		m_iconSize = iconSize;
	}
}
