package veldaren.table;

import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicTableUI;

/**
 * A table UI whose cells may span several columns: a cell is painted over the columns of its
 * span. A row whose first cell is a description without columns of its own (constDesc) spans the
 * whole row.
 */
public class SpanTableUI extends BasicTableUI {
	/** The graphics of the paint under way. */
	private Graphics graphics;

	protected Font getDefaultFont() {
		Font font = UIManager.getFont("Table.font");
		return font != null ? font : new Font(Font.DIALOG, Font.PLAIN, 12);
	}

	/** Whether the cell is a description that spans the row: a row with a value in its first cell only. */
	protected boolean isConstDescription(int row) {
		if (table.getColumnCount() < 2 || table.getValueAt(row, 0) == null) {
			return false;
		}
		for (int c = 1; c < table.getColumnCount(); c++) {
			if (table.getValueAt(row, c) != null) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void paint(Graphics g, JComponent c) {
		graphics = g;
		Rectangle clip = g.getClipBounds();
		int firstRow = Math.max(0, table.rowAtPoint(clip.getLocation()));
		int lastRow = table.rowAtPoint(new java.awt.Point(clip.x, clip.y + clip.height - 1));
		if (lastRow < 0) {
			lastRow = table.getRowCount() - 1;
		}
		for (int row = firstRow; row <= lastRow; row++) {
			boolean constDesc = isConstDescription(row);
			for (int column = 0; column < table.getColumnCount(); column++) {
				Rectangle cellRect = table.getCellRect(row, column, false);
				Component comp = table.prepareRenderer(table.getCellRenderer(row, column), row, column);
				if (comp.getFont() == null) {
					comp.setFont(getDefaultFont());
				}
				paintCell(constDesc, cellRect, row, column, 1, constDesc ? table.getColumnCount() : 1, comp);
				if (constDesc) {
					break;
				}
			}
		}
		rendererPane.removeAll();
	}

	/** Paints the cell's component over its span: colSpan columns from the cell's own. */
	protected void paintCell(boolean constDesc, Rectangle cellRect, int viewRow, int viewColumn, int rowSpan, int colSpan,
			Component comp) {
		for (int i = 1; i < colSpan && viewColumn + i < table.getColumnCount(); i++) {
			cellRect.width += table.getColumnModel().getColumn(viewColumn + i).getWidth();
		}
		cellRect.height *= Math.max(1, rowSpan);
		rendererPane.paintComponent(graphics, comp, table, cellRect.x, cellRect.y, cellRect.width, cellRect.height, true);
	}
}
