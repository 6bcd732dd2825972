package jtable.basic;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Sizes the columns of a table to their header and cells.
 */
public final class ColumnPacker {

	private static final int MARGIN = 8;

	private ColumnPacker() {
	}

	/** Gives each column the width of its widest cell or header; narrower only when shrink is set. */
	public static void pack(JTable table, boolean shrink) {
		for (int c = 0; c < table.getColumnCount(); c++) {
			TableColumn column = table.getColumnModel().getColumn(c);
			TableCellRenderer headerRenderer = column.getHeaderRenderer() != null ? column.getHeaderRenderer()
					: table.getTableHeader() == null ? null : table.getTableHeader().getDefaultRenderer();
			int width = 0;
			if (headerRenderer != null) {
				Component header = headerRenderer.getTableCellRendererComponent(table, column.getHeaderValue(), false,
						false, -1, c);
				width = header.getPreferredSize().width;
			}
			for (int r = 0; r < table.getRowCount(); r++) {
				Component cell = table.prepareRenderer(table.getCellRenderer(r, c), r, c);
				width = Math.max(width, cell.getPreferredSize().width);
			}
			width += MARGIN;
			if (shrink || width > column.getPreferredWidth()) {
				column.setPreferredWidth(width);
			}
		}
	}
}
