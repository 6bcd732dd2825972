package veldaren.table;

import java.awt.Dimension;

import javax.swing.plaf.basic.BasicTableUI;

/**
 * The look of a table drawn as a grid. In compact mode the rows are tighter and the grid lines are
 * left out.
 */
public class GridTableUi extends BasicTableUI
{
	private boolean compact;

	public boolean isCompactMode()
	{
		return compact;
	}

	public void setCompactMode(final boolean compact)
	{
		this.compact = compact;
		if (table != null)
		{
			table.setShowGrid(!compact);
			table.setIntercellSpacing(compact ? new Dimension(0, 0) : new Dimension(1, 1));
			int rowHeight = table.getFontMetrics(table.getFont()).getHeight() + (compact ? 1 : 4);
			table.setRowHeight(rowHeight);
		}
	}
}
