package feature.evrule;

import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * How serious a triggered value rule is.
 */
public enum EvSeverity {
	INFO("Information", "OptionPane.informationIcon"),
	WARNING("Warning", "OptionPane.warningIcon"),
	ERROR("Error", "OptionPane.errorIcon");

	private final String m_text;

	private final String m_iconKey;

	private EvSeverity(String text, String iconKey) {
		m_text = text;
		m_iconKey = iconKey;
	}

	public String getText() {
		return m_text;
	}

	/** The icon of the look and feel for the severity. */
	public Icon getIcon() {
		return UIManager.getIcon(m_iconKey);
	}
}
