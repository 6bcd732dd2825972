package belvalio;

import java.util.EnumMap;
import java.util.Map;

import feature.font.FontType;

import jclient.AppContext;

/**
 * The font sizes that a workspace starts with, by font type, until they are applied to the
 * user's settings.
 */
public class FontSettings {

	private final Map<FontType, Integer> m_sizes = new EnumMap<FontType, Integer>(FontType.class);

	public void setFontSize(FontType type, int size) {
		m_sizes.put(type, Integer.valueOf(size));
	}

	/** Every type whose size is not set yet takes its initial size plus delta. */
	public void adjustFontSize(int delta) {
		for (FontType type : FontType.values()) {
			if (!m_sizes.containsKey(type)) {
				m_sizes.put(type, Integer.valueOf(type.getInitialFontData().getSize() + delta));
			}
		}
	}

	/** Writes the sizes into the user's settings, when the client has them. */
	public void apply() {
		if (!AppContext.isInitialized() || !AppContext.getInstance().hasSettings()) {
			return;
		}
		Settings settings = AppContext.getInstance().getSettings();
		for (Map.Entry<FontType, Integer> e : m_sizes.entrySet()) {
			settings.setFontSize(e.getKey(), e.getValue().intValue());
		}
	}
}
