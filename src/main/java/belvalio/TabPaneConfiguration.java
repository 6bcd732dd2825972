package belvalio;

import jxmlable.DontObfuscate;

/**
 * The selected tab of a tab pane.
 */
public class TabPaneConfiguration extends ExtendedConfiguration implements DontObfuscate {

	private int m_selectedIndex;

	public int getSelectedIndex() {
		return m_selectedIndex;
	}

	public void setSelectedIndex(int selectedIndex) {
		m_selectedIndex = selectedIndex;
	}
}
