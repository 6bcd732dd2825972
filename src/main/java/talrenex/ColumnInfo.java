package talrenex;

/**
 * The settings of one column of an execution table: title, tooltip, index, style, whether it is
 * editable and deletable, and its width (which the user may change).
 */
public class ColumnInfo {

	private final String title;
	private final String tooltip;
	private final int index;
	private final int style;
	private final boolean editable;
	private final boolean deletable;
	private int width;

	public ColumnInfo(String title, String tooltip, int index, int style, boolean editable, int width,
			boolean deletable) {
		this.title = title;
		this.tooltip = tooltip;
		this.index = index;
		this.style = style;
		this.editable = editable;
		this.width = width;
		this.deletable = deletable;
	}

	public String getTitle() {
		return title;
	}

	public int getIndex() {
		return index;
	}

	/** The header tooltip: the column's tooltip, or its title when it has none. */
	public String getHeaderToolTipText() {
		return tooltip == null || tooltip.length() == 0 ? title : tooltip;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}
}
