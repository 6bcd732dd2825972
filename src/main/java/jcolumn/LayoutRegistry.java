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
		Layout layout = preset != null ? preset.createLayout() : new Layout(key);
		if (preset == BASE_LAYOUT) {
			// the quote rows of a base layout show, after its columns, the primary preset's: the
			// contract and the position held in it
			new PrimaryColumnPreset(key, null, null).addExtraColumns(layout.getColumns());
			for (int i = 0; i < layout.getColumns().size(); i++) {
				if (layout.getColumn(i) instanceof SectionPositionColumn) {
					// the position column takes the layout's settings at its rank: its label among them
					((SectionPositionColumn) layout.getColumn(i)).decorateCell(jclient.AppContext.getInstance(), layout, i);
				}
			}
		}
		return layout;
	}
}
