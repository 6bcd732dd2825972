package feature.probabilitylab;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import jclient.CustomTableModel;
import jclient.TableRow;

import jcolumn.Layout;

/**
 * The rows of the probability lab selector, shown in the columns of its layout. The selector
 * table and its frozen first column share the model; the model selects rows and sizes columns in
 * the selector table.
 */
public class ProbabilityLabTableModel extends CustomTableModel implements ProbabilityLabSelectorModel {

	/** Room added to the widest cell of a column. */
	private static final int COLUMN_MARGIN = 6;

	private ProbabilityLabSelectorTable ownerTable;

	public ProbabilityLabTableModel(Layout layout) {
		super(layout);
	}

	/** The layout the model keeps its columns and their settings in. */
	public Layout layoutSettings() {
		return getLayout();
	}

	/** The selector table that rows are selected and columns sized in. */
	public void setOwnerTable(ProbabilityLabSelectorTable table) {
		this.ownerTable = table;
	}

	/** Selects the row in the selector table; a row that the model does not hold is ignored. */
	public void selectRow(TableRow row) {
		if (ownerTable == null) {
			return;
		}
		for (int i = 0; i < getRowCount(); i++) {
			if (rowAt(i, 0) == row) {
				int view = ownerTable.convertRowIndexToView(i);
				ownerTable.getSelectionModel().setSelectionInterval(view, view);
				return;
			}
		}
	}

	/** Widens or narrows each column of the selector table to its header and widest cell. */
	public void fitColumns() {
		if (ownerTable == null) {
			return;
		}
		JTable t = ownerTable;
		for (int c = 0; c < t.getColumnCount(); c++) {
			TableColumn column = t.getColumnModel().getColumn(c);
			TableCellRenderer hr = column.getHeaderRenderer() != null ? column.getHeaderRenderer()
					: t.getTableHeader().getDefaultRenderer();
			int width = hr.getTableCellRendererComponent(t, column.getHeaderValue(), false, false, -1, c)
					.getPreferredSize().width;
			for (int r = 0; r < t.getRowCount(); r++) {
				Component cell = t.prepareRenderer(t.getCellRenderer(r, c), r, c);
				width = Math.max(width, cell.getPreferredSize().width);
			}
			column.setPreferredWidth(width + COLUMN_MARGIN);
		}
	}
}
