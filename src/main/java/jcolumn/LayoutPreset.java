package jcolumn;

/**
 * A predefined table layout, by its key.
 */
public final class LayoutPreset {

	/** The layout tables start from. */
	public static final LayoutPreset BASE = new LayoutPreset("Base");

	/** The layout of the position rollover chain. */
	public static final LayoutPreset POSITION_ROLLOVER = new LayoutPreset("PositionRollover");

	private static final LayoutPreset[] ALL = { BASE, POSITION_ROLLOVER };

	private final String m_key;

	private LayoutPreset(String key) {
		m_key = key;
	}

	public String getKey() {
		return m_key;
	}

	/** A new layout of the preset, named by its key. */
	public Layout createLayout() {
		return new Layout(m_key);
	}

	/** The preset of the key, or null. */
	static LayoutPreset find(String key) {
		for (LayoutPreset p : ALL) {
			if (p.m_key.equals(key)) {
				return p;
			}
		}
		return null;
	}
}
