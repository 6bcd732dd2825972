/*
 * Holds the settings of a blade tab bar as an extended configuration. The type is fixed at
 * construction, the other values are set one by one, and toString reports them all with the number
 * of contents.
 */
package belvalio;

import jxmlable.DontObfuscate;

/**
 * Settings of a blade tab bar: its type, its contents, which tab is selected and how wide it is.
 */
public class BladeTabsConfiguration extends ExtendedConfiguration implements DontObfuscate {

	private BladeTabsType m_type;

	private ListOfContents m_contents;

	private int m_constraint;

	private int m_forcedWidth;

	private int m_selectedIndex;

	/**
	 * The type can only be set here, since the class has no setter for it.
	 */
	public BladeTabsConfiguration(BladeTabsType type) {
		m_type = type;
	}

	public BladeTabsType getType() {
		return m_type;
	}

	public void setContents(ListOfContents contents) {
		m_contents = contents;
	}

	public void setConstraint(int constraint) {
		m_constraint = constraint;
	}

	public void setForcedWidth(int forcedWidth) {
		m_forcedWidth = forcedWidth;
	}

	public void setSelectedIndex(int selectedIndex) {
		m_selectedIndex = selectedIndex;
	}

	@Override
	public String toString() {
		// A null contents list counts as 0 contents, so toString works before setContents is
		// called.
		return "BladeTabs[" + m_type + ", constraint=" + m_constraint + ", width=" + m_forcedWidth + ", selected="
				+ m_selectedIndex + ", contents=" + (m_contents == null ? 0 : m_contents.size()) + "]";
	}
}
