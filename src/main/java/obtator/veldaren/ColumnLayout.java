package obtator.veldaren;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays the components out in a grid of the given number of columns, filled row by row. Each
 * column is as wide as its widest component (or, with equal widths, as the widest of all), each
 * row as high as its highest; width left over goes to the last column.
 */
public class ColumnLayout implements LayoutManager {

	private static final int GAP = 4;

	private final int columns;
	private final boolean equalWidths;

	public ColumnLayout(int columns) {
		this(columns, false);
	}

	public ColumnLayout(int columns, boolean equalWidths) {
		this.columns = columns;
		this.equalWidths = equalWidths;
	}

	protected int getColumns() {
		return columns;
	}

	/** The space left of the column (none left of the first). */
	protected int gapBefore(int column) {
		return column == 0 ? 0 : GAP;
	}

	protected int rowGap() {
		return GAP;
	}

	/** The preferred width of each column of the container. */
	protected int[] columnWidths(Container parent) {
		int[] widths = new int[columns];
		for (int i = 0; i < parent.getComponentCount(); i++) {
			int col = i % columns;
			widths[col] = Math.max(widths[col], parent.getComponent(i).getPreferredSize().width);
		}
		if (equalWidths) {
			int max = 0;
			for (int w : widths) {
				max = Math.max(max, w);
			}
			java.util.Arrays.fill(widths, max);
		}
		return widths;
	}

	private int[] rowHeights(Container parent) {
		int n = parent.getComponentCount();
		int[] heights = new int[(n + columns - 1) / columns];
		for (int i = 0; i < n; i++) {
			heights[i / columns] = Math.max(heights[i / columns], parent.getComponent(i).getPreferredSize().height);
		}
		return heights;
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
		Insets in = parent.getInsets();
		int width = in.left + in.right;
		int[] widths = columnWidths(parent);
		for (int c = 0; c < columns; c++) {
			width += gapBefore(c) + widths[c];
		}
		int height = in.top + in.bottom;
		int[] heights = rowHeights(parent);
		for (int r = 0; r < heights.length; r++) {
			height += (r > 0 ? rowGap() : 0) + heights[r];
		}
		return new Dimension(width, height);
	}

	@Override
	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	@Override
	public void layoutContainer(Container parent) {
		Insets in = parent.getInsets();
		int[] widths = columnWidths(parent);
		int[] heights = rowHeights(parent);
		widths[columns - 1] += Math.max(0, parent.getWidth() - preferredLayoutSize(parent).width);
		int y = in.top;
		for (int r = 0; r < heights.length; r++) {
			int x = in.left;
			for (int c = 0; c < columns; c++) {
				x += gapBefore(c);
				int i = r * columns + c;
				if (i < parent.getComponentCount()) {
					Component comp = parent.getComponent(i);
					comp.setBounds(x, y, widths[c], heights[r]);
				}
				x += widths[c];
			}
			y += heights[r] + rowGap();
		}
	}

	@Override
	public void addLayoutComponent(String name, Component comp) {
	}

	@Override
	public void removeLayoutComponent(Component comp) {
	}
}
