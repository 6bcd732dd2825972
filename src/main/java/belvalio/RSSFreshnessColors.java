package belvalio;

import java.awt.Color;

import jxmlable.DontObfuscate;

/**
 * The colours that mark RSS headlines by age: fresh, recent and old. Settings saved before a
 * colour existed leave it null; ensureDefaults fills those in.
 */
public class RSSFreshnessColors implements DontObfuscate {

	private Color m_freshColor;

	private Color m_recentColor;

	private Color m_oldColor;

	public void ensureDefaults() {
		if (m_freshColor == null) {
			m_freshColor = new Color(255, 255, 160);
		}
		if (m_recentColor == null) {
			m_recentColor = new Color(255, 255, 220);
		}
		if (m_oldColor == null) {
			m_oldColor = Color.WHITE;
		}
	}
}
