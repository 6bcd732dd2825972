package jcolumn.quotedetails;

import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import java.awt.Component;

/**
 * Lays the cells of a quote details column out in a row, left to right.
 */
public class RowCellLayout extends FlowLayout {
	private final List<Component> cells = new ArrayList<Component>();

	public RowCellLayout() {
		super(FlowLayout.RIGHT, 4, 0);
	}

	/** The cells to lay out; fill stretches the row, gaps keeps room between the cells. */
	public void setCells(List<Component> cells, boolean fill, boolean gaps) {
		this.cells.clear();
		this.cells.addAll(cells);
		setHgap(gaps ? 4 : 0);
		setAlignment(fill ? FlowLayout.TRAILING : FlowLayout.LEADING);
	}

	public List<Component> getCells() {
		return cells;
	}
}
