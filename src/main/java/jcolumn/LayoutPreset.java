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

	/** A new layout of the preset, named by its key; the base one holds the comparison table's columns. */
	public Layout createLayout() {
		Layout layout = new Layout(m_key);
		if (this == BASE) {
			for (int id : jcolumn.volatilitylab.ComparisonColumn.IDS) {
				if (id == jcolumn.volatilitylab.ComparisonColumn.SYMBOL) {
					// The contract column: a symbol typed into it on the enter-ticker row is looked up.
					ContractSingleDescColumn contract = new ContractSingleDescColumn();
					contract.setup(jclient.AppContext.getInstance(), layout, id);
					layout.getColumns().addColumn(contract);
				} else {
					layout.getColumns().addColumn(new jcolumn.volatilitylab.ComparisonColumn(id));
				}
			}
		}
		return layout;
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
