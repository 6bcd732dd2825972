package feature.spreadscanner;

import java.util.List;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

import jcolumn.Column;

import jtable.basic.BaseTableHeader;

/**
 * The header of the spread scanner table: the columns of each pair group show as one header cell.
 */
public class SpreadScannerTableHeader extends BaseTableHeader implements MergedHeader
{
	private final SpreadScannerTable table;
	private final boolean followsTable;

	/**
	 * @param table the scanner table whose columns the merge groups are looked up in
	 * @param columns the columns of the header; null for the columns of the table it is set on
	 */
	public SpreadScannerTableHeader(SpreadScannerTable table, TableColumnModel columns)
	{
		super(columns);
		this.table = table;
		this.followsTable = columns == null;
	}

	@Override
	public void setTable(JTable t)
	{
		super.setTable(t);
		if (followsTable && t != null)
		{
			setColumnModel(t.getColumnModel());
		}
	}

	@Override
	public void updateUI()
	{
		setUI(new MergeTableHeaderUI());
	}

	public List<List<Integer>> getMergeGroups()
	{
		return SpreadScannerTable.PAIR_FIELD_IDS;
	}

	public Column getColumnAt(int columnIndex)
	{
		return table.getColumn(columnIndex, 0);
	}

	public int getVisibleColumnCount()
	{
		return getColumnModel().getColumnCount();
	}
}
