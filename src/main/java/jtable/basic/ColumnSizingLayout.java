package jtable.basic;

import java.awt.Component;
import java.util.List;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import jtable.basic.AutoResizeTableColumns.Mode;

/**
 * Sizes the columns of a table to their contents: each column gets the width of its widest cell,
 * and of its header unless the title is left out, plus the context's padding.
 */
public class ColumnSizingLayout<R> {
	private final RowHeaderTable<R> table;

	public ColumnSizingLayout(RowHeaderTable<R> table) {
		this.table = table;
	}

	public RowHeaderTable<R> getTable() {
		return table;
	}

	/** Sizes the columns of the layout's table. */
	public void resize(SizingContext context) {
		resizeColumns(table, false, null, Mode.DEFAULT, context);
	}

	/** Sizes every column whose header text is not among the ignored ones. */
	protected void resizeColumns(InteractiveTable table, boolean doNotIncludeTitle, List<String> ignoredColumns, Mode mode,
			SizingContext context) {
		Integer titleWidth = doNotIncludeTitle ? Integer.valueOf(0) : getTitleWidth(table);
		for (int i = 0; i < table.getColumnModel().getColumnCount(); i++) {
			TableColumn column = table.getColumnModel().getColumn(i);
			if (ignoredColumns == null || !ignoredColumns.contains(String.valueOf(column.getHeaderValue()))) {
				column.setPreferredWidth(getColumnWidth(table, i, titleWidth == null ? 0 : titleWidth.intValue(), context));
			}
		}
	}

	/** The width of the widest header of the table, or null when it has no header. */
	protected Integer getTitleWidth(InteractiveTable table) {
		if (table.getTableHeader() == null) {
			return null;
		}
		int width = 0;
		for (int i = 0; i < table.getColumnModel().getColumnCount(); i++) {
			width = Math.max(width, headerWidth(table, i));
		}
		return Integer.valueOf(width);
	}

	private static int headerWidth(InteractiveTable table, int column) {
		TableCellRenderer renderer = table.getTableHeader().getDefaultRenderer();
		Object value = table.getColumnModel().getColumn(column).getHeaderValue();
		return renderer.getTableCellRendererComponent(table, value, false, false, -1, column).getPreferredSize().width;
	}

	/** The width the column's cells need, at least its own header's (when titleWidth > 0), plus padding. */
	protected int getColumnWidth(InteractiveTable table, int column, int titleWidth, SizingContext context) {
		int width = titleWidth > 0 ? headerWidth(table, column) : 0;
		for (int row = 0; row < table.getRowCount(); row++) {
			Component c = table.prepareRenderer(table.getCellRenderer(row, column), row, column);
			width = Math.max(width, c.getPreferredSize().width);
		}
		return width + (context == null ? 0 : context.getPadding());
	}
}
