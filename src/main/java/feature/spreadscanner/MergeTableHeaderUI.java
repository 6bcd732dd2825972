/*
 * Paints merged cells over a table header: the basic UI first paints every column, then each run
 * of adjacent visible columns whose ids fall in one merge group is painted again as one cell. The
 * header must implement MergedHeader, or the cast in paint fails.
 */
package feature.spreadscanner;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import javax.swing.plaf.basic.BasicTableHeaderUI;

import jcolumn.Column;

/**
 * Header UI of a {@link MergedHeader}: each run of adjacent columns of one merge group is painted
 * as one cell, with the first column's header.
 */
public class MergeTableHeaderUI extends BasicTableHeaderUI {

	@Override
	public void paint(Graphics g, JComponent c) {
		super.paint(g, c);
		JTableHeader header = (JTableHeader) c;
		MergedHeader merged = (MergedHeader) c;
		int count = merged.getVisibleColumnCount();
		// For groups A, A, B, none at views 0 to 3, the runs are 0–1 (merged), 2 and 3 (left as
		// painted).
		for (int start = 0; start < count; ) {
			List<Integer> group = groupOf(merged, merged.getColumnAt(start));
			int end = start + 1;
			// Groups match by identity, as groupOf returns the list itself; a column in no group
			// never extends its run.
			while (group != null && end < count && group == groupOf(merged, merged.getColumnAt(end))) {
				end++;
			}
			if (end - start > 1) {
				paintMerged(g, header, start, end - 1);
			}
			start = end;
		}
	}

	/**
	 * The first group holding the column's id wins; null for a null column or an ungrouped one.
	 */
	private static List<Integer> groupOf(MergedHeader header, Column column) {
		if (column == null) {
			return null;
		}
		for (List<Integer> group : header.getMergeGroups()) {
			if (group.contains(column.getId())) {
				return group;
			}
		}
		return null;
	}

	private void paintMerged(Graphics g, JTableHeader header, int first, int last) {
		Rectangle r = header.getHeaderRect(first).union(header.getHeaderRect(last));
		TableColumn column = header.getColumnModel().getColumn(first);
		TableCellRenderer renderer = column.getHeaderRenderer() != null ? column.getHeaderRenderer()
				: header.getDefaultRenderer();
		// Row -1 asks for a header cell.
		Component comp = renderer.getTableCellRendererComponent(header.getTable(), column.getHeaderValue(), false,
				false, -1, first);
		rendererPane.paintComponent(g, comp, header, r.x, r.y, r.width, r.height, true);
	}
}
