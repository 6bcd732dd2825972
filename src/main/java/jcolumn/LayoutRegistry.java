package jcolumn;

/**
 * Makes table layouts by key: the predefined ones, or new empty ones named by the key.
 */
public final class LayoutRegistry {

	public static final LayoutPreset BASE_LAYOUT = LayoutPreset.BASE;

	private LayoutRegistry() {
	}

	public static Layout createLayout(String key) {
		LayoutPreset preset = LayoutPreset.find(key);
		return preset != null ? preset.createLayout() : new Layout(key);
	}
}
