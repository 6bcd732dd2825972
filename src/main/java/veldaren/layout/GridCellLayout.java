/*
 * Constraints are stored when a component is added, and adding by name alone throws. A sizing pass
 * turns preferred sizes into column widths and row heights, whose sum with gaps and insets is both
 * the preferred and the minimum size. Layout grows the tracks into spare room, finds each track's
 * start, and gives each component its cells' span, cut to its preferred size unless its column
 * fills.
 */
package veldaren.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

/**
 * Places components in a grid of rows and columns by their {@link GridCellConstraints}. Columns
 * are as wide as their widest single-column component (at least their minimum), rows as high as
 * their highest single-row component; the width left over goes to the columns by weight, the
 * height left over to the rows in equal parts.
 */
public class GridCellLayout implements LayoutManager2 {

	private final int vgap;
	private final int hgap;
	private final int rows;
	private final int columns;
	private final GridCellCollection cells;
	private final Map<Component, GridCellConstraints> constraints = new HashMap<Component, GridCellConstraints>();

	public GridCellLayout(int vgap, int hgap, int rows, int columns) {
		this.vgap = vgap;
		this.hgap = hgap;
		this.rows = rows;
		this.columns = columns;
		this.cells = new GridCellCollection(columns);
	}

	public GridCellCollection getCells() {
		return cells;
	}

	@Override
	public void addLayoutComponent(Component comp, Object constraint) {
		if (!(constraint instanceof GridCellConstraints)) {
			throw new IllegalArgumentException("GridCellConstraints expected: " + constraint);
		}
		constraints.put(comp, (GridCellConstraints) constraint);
	}

	@Override
	public void addLayoutComponent(String name, Component comp) {
		throw new IllegalArgumentException("GridCellConstraints expected for " + name);
	}

	@Override
	public void removeLayoutComponent(Component comp) {
		constraints.remove(comp);
	}

	/** Widths of the columns ([0]) and heights of the rows ([1]) at preferred size. */
	private int[][] sizes(Container parent) {
		// Starts from a copy of the column minimums so the column settings stay untouched;
		// components spanning several columns or rows never widen or heighten a track.
		int[] widths = cells.minimum.clone();
		int[] heights = new int[rows];
		for (Component c : parent.getComponents()) {
			GridCellConstraints gc = constraints.get(c);
			// Components without constraints and hidden ones are skipped here, though layout still
			// places hidden ones.
			if (gc == null || !c.isVisible()) {
				continue;
			}
			Dimension d = c.getPreferredSize();
			if (gc.columnSpan == 1) {
				widths[gc.column] = Math.max(widths[gc.column], d.width);
			}
			if (gc.rowSpan == 1) {
				heights[gc.row] = Math.max(heights[gc.row], d.height);
			}
		}
		return new int[][] { widths, heights };
	}

	private static int sum(int[] values, int gap) {
		// The gap is counted between neighbours only: {10, 20, 30} with gap 4 is 60 + 8 = 68, and
		// an empty array is 0.
		int total = gap * Math.max(0, values.length - 1);
		for (int v : values) {
			total += v;
		}
		return total;
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
		int[][] s = sizes(parent);
		Insets in = parent.getInsets();
		return new Dimension(sum(s[0], hgap) + in.left + in.right, sum(s[1], vgap) + in.top + in.bottom);
	}

	@Override
	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	@Override
	public Dimension maximumLayoutSize(Container target) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	@Override
	public void layoutContainer(Container parent) {
		int[][] s = sizes(parent);
		int[] widths = s[0];
		int[] heights = s[1];
		Insets in = parent.getInsets();
		int extraW = parent.getWidth() - in.left - in.right - sum(widths, hgap);
		int totalWeight = sum(cells.weight, 0);
		if (extraW > 0 && totalWeight > 0) {
			for (int i = 0; i < columns; i++) {
				// Integer division leaves a remainder unused: 100 spare pixels on weights 1 and 2
				// give 33 and 66. A parent narrower than the sum never shrinks columns, so they
				// overflow.
				widths[i] += extraW * cells.weight[i] / totalWeight;
			}
		}
		int extraH = parent.getHeight() - in.top - in.bottom - sum(heights, vgap);
		if (extraH > 0 && rows > 0) {
			for (int i = 0; i < rows; i++) {
				// Rows share spare height equally: 10 pixels over 3 rows add 3 each, leaving 1
				// unused.
				heights[i] += extraH / rows;
			}
		}
		int[] xs = starts(widths, in.left, hgap);
		int[] ys = starts(heights, in.top, vgap);
		for (Component c : parent.getComponents()) {
			GridCellConstraints gc = constraints.get(c);
			if (gc == null) {
				continue;
			}
			// A span reaching past the grid is clipped to its last row or column; the width runs
			// from the first cell's start to the last cell's end, gaps included.
			int lastCol = Math.min(columns, gc.column + gc.columnSpan) - 1;
			int lastRow = Math.min(rows, gc.row + gc.rowSpan) - 1;
			int w = xs[lastCol] + widths[lastCol] - xs[gc.column];
			int h = ys[lastRow] + heights[lastRow] - ys[gc.row];
			Dimension d = c.getPreferredSize();
			// The fill flags come from the component's first column only.
			int fill = cells.fill[gc.column];
			if ((fill & GridCellCollection.FILL_HORIZONTAL) == 0) {
				w = Math.min(w, d.width);
			}
			if ((fill & GridCellCollection.FILL_VERTICAL) == 0) {
				h = Math.min(h, d.height);
			}
			c.setBounds(xs[gc.column], ys[gc.row], w, h);
		}
	}

	/**
	 * Each start is the previous start plus its track and the gap: sizes {10, 20} from origin 2
	 * with gap 4 start at 2 and 16.
	 */
	private static int[] starts(int[] sizes, int origin, int gap) {
		int[] result = new int[sizes.length];
		int pos = origin;
		for (int i = 0; i < sizes.length; i++) {
			result[i] = pos;
			pos += sizes[i] + gap;
		}
		return result;
	}

	@Override
	public float getLayoutAlignmentX(Container target) {
		return 0f;
	}

	@Override
	public float getLayoutAlignmentY(Container target) {
		return 0f;
	}

	@Override
	public void invalidateLayout(Container target) {
	}
}
