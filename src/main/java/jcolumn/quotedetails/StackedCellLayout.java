package jcolumn.quotedetails;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import java.awt.Component;

/**
 * Lays the cells of a quote details column out one under the other, the extra cells after them.
 */
public class StackedCellLayout extends GridLayout {
	private final List<Component> cells = new ArrayList<Component>();

	public StackedCellLayout() {
		super(0, 1, 0, 1);
	}

	public void setCells(List<Component> cells, Component[] extraCells) {
		this.cells.clear();
		this.cells.addAll(cells);
		for (Component extra : extraCells) {
			this.cells.add(extra);
		}
	}

	public List<Component> getCells() {
		return cells;
	}
}
