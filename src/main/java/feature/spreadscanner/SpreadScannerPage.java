package feature.spreadscanner;

import java.awt.Color;

import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import jclient.CustomTableModel;
import jclient.TableRow;

import jcolumn.Layout;

/**
 * The rows of the spread scanner, shown by the scanner table and its frozen first column. It
 * follows the selection of the main table; the selected row is shown in the selection colour.
 */
public class SpreadScannerPage extends CustomTableModel
{
	private SpreadScannerTable mainTable;
	private TableRow selectedRow;

	private final ListSelectionListener selectionListener = new ListSelectionListener()
	{
		public void valueChanged(ListSelectionEvent e)
		{
			if (!e.getValueIsAdjusting())
			{
				onSelectionChanged();
			}
		}
	};

	public SpreadScannerPage(Layout layout)
	{
		super(layout);
	}

	/** The main table, whose selection the page follows. */
	public void setMainTable(SpreadScannerTable table)
	{
		mainTable = table;
	}

	public ListSelectionListener getSelectionListener()
	{
		return selectionListener;
	}

	/** The row at the model index, or null. */
	public TableRow getRow(int row)
	{
		return row >= 0 && row < getRowCount() ? (TableRow) rowAt(row, 0) : null;
	}

	/** The row selected in the main table, or null. */
	public TableRow getSelectedRow()
	{
		return selectedRow;
	}

	/** The background of the row: the selection colour for the selected row. */
	public Color getRowColor(TableRow row)
	{
		if (row != null && row == selectedRow)
		{
			return UIManager.getColor("Table.selectionBackground");
		}
		return mainTable != null ? mainTable.getBackground() : UIManager.getColor("Table.background");
	}

	/** Shows all rows of the page anew. */
	static void refresh(SpreadScannerPage page)
	{
		page.fireTableDataChanged();
	}

	/** The state a row is shown in: the row selected in the main table at the time. */
	TableRow getState()
	{
		return selectedRow;
	}

	/** Shows the row anew, and the selected row too, whose colour the update may change. */
	static void updateRow(SpreadScannerPage page, TableRow row, TableRow selected)
	{
		for (int i = 0; i < page.getRowCount(); i++)
		{
			if (page.getRow(i) == row || (selected != null && page.getRow(i) == selected))
			{
				page.fireTableRowsUpdated(i, i);
			}
		}
	}

	private void onSelectionChanged()
	{
		if (mainTable == null)
		{
			return;
		}
		int view = mainTable.getSelectedRow();
		selectedRow = view < 0 ? null : getRow(mainTable.convertRowIndexToModel(view));
	}
}
