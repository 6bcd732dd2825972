package belvalio;

import java.util.HashSet;
import java.util.Set;

import jxmlable.DontObfuscate;

import feature.font.FontType;

/**
 * Which font types the user has enabled to be set on their own, and whether fonts follow the
 * global scaling.
 */
public class FontOptions implements DontObfuscate {

	private final Set<FontType> m_enabled = new HashSet<FontType>();

	private boolean m_adjustmentEnabled = true;

	public boolean isEnabled(FontType type) {
		return m_enabled.contains(type);
	}

	public void setEnabled(FontType type, boolean enabled) {
		if (enabled) {
			m_enabled.add(type);
		} else {
			m_enabled.remove(type);
		}
	}

	public boolean isAdjustmentEnabled() {
		return m_adjustmentEnabled;
	}
}
