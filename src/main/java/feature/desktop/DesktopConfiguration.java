/*
 * Holds the saved settings of one desktop: its kind, window group, names, tab fields, size, bars
 * and scale factor, each read and written through plain accessors. A copy can be taken through
 * clone, and scale rounds the stored width and height up by a factor. toString joins the fields
 * into one line, and leaves out the description and the scale mark while they are null.
 */
package feature.desktop;

import java.awt.Dimension;

import jxmlable.DontObfuscate;

import belvalio.ExtendedConfiguration;
import belvalio.ScaleFactor;
import belvalio.WindowGroup;

import feature.mainwin.MenubarType;
import feature.mainwin.ToolbarType;

/**
 * The saved settings of one desktop: its kind, size, group, bars and tab.
 */
public class DesktopConfiguration extends ExtendedConfiguration implements DontObfuscate, Cloneable {

	/**
	 * Starts as DEFAULT, the kind that is not yet set, until setDesktopType names another.
	 */
	private DesktopType m_desktopType = DesktopType.DEFAULT;

	/**
	 * Starts as the unknown group rather than null, so getGroup has a value before any group is
	 * set.
	 */
	private WindowGroup m_group = WindowGroup.GROUP_UNKNOWN;

	private String m_name;

	private String m_description;

	/** The group name configured for the desktop's tab, or null. */
	private String m_groupName;

	private String m_tabName;

	private String m_tabToken;

	private String m_tabCode;

	private String m_windowNames;

	private int m_kindCode;

	private int m_width;

	private int m_height;

	private boolean m_allowsTrading;

	private ToolbarType m_toolbarType;

	private MenubarType m_menubarType;

	private ScaleFactor m_scaleFactor;

	/** A copy that can be changed on its own. */
	public DesktopConfiguration copy() {
		try {
			// Uses the class's Cloneable support; the checked exception is rethrown unchecked so
			// callers need no handler.
			return (DesktopConfiguration) clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Scales the size; rounded up so the desktop covers the whole area. */
	public void scale(ScaleFactor factor) {
		// Example: a width of 1001 with an x factor of 1.5 gives 1501.5, which ceil turns into
		// 1502, so the scaled desktop is never smaller than the scaled area. A product too large
		// for an int is cast to Integer.MAX_VALUE.
		m_width = (int) Math.ceil(m_width * factor.getXFactor());
		m_height = (int) Math.ceil(m_height * factor.getYFactor());
	}

	public DesktopType getDesktopType() {
		return m_desktopType;
	}

	public void setDesktopType(DesktopType desktopType) {
		m_desktopType = desktopType;
	}

	public WindowGroup getGroup() {
		return m_group;
	}

	public void setGroup(WindowGroup group) {
		m_group = group;
	}

	public String getName() {
		return m_name;
	}

	public String getGroupName() {
		return m_groupName;
	}

	public void setDescription(String description) {
		m_description = description;
	}

	public String getTabName() {
		return m_tabName;
	}

	public void setTabName(String tabName) {
		m_tabName = tabName;
	}

	public void setTabToken(String tabToken) {
		m_tabToken = tabToken;
	}

	public String getTabCode() {
		return m_tabCode;
	}

	public void setWindowNames(String windowNames) {
		m_windowNames = windowNames;
	}

	public void setKindCode(int kindCode) {
		m_kindCode = kindCode;
	}

	public int getWidth() {
		return m_width;
	}

	public void setWidth(int width) {
		m_width = width;
	}

	public int getHeight() {
		return m_height;
	}

	public void setHeight(int height) {
		m_height = height;
	}

	public Dimension getSize() {
		return new Dimension(m_width, m_height);
	}

	public void setAllowsTrading(boolean allowsTrading) {
		m_allowsTrading = allowsTrading;
	}

	public ToolbarType getToolbarType() {
		return m_toolbarType;
	}

	public void setToolbarType(ToolbarType toolbarType) {
		m_toolbarType = toolbarType;
	}

	public MenubarType getMenubarType() {
		return m_menubarType;
	}

	public void setMenubarType(MenubarType menubarType) {
		m_menubarType = menubarType;
	}

	public void setScaleFactor(ScaleFactor scaleFactor) {
		m_scaleFactor = scaleFactor;
	}

	@Override
	public String toString() {
		// Null names and tab fields print as "null", while the description and the "scaled" mark
		// are left out entirely when they are unset.
		return "Desktop " + m_name + " " + m_desktopType + " " + m_width + "x" + m_height + " " + m_group + " tab "
				+ m_tabName + "/" + m_tabToken + "/" + m_tabCode + " kind " + m_kindCode + " windows " + m_windowNames
				+ (m_allowsTrading ? " trading" : "") + (m_description == null ? "" : " " + m_description)
				+ (m_scaleFactor == null ? "" : " scaled");
	}
}
