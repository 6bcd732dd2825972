package jtable.basic;

/**
 * A table model over a list of rows, with the columns that its table descriptor gives; a cell's
 * value is its row, which the column's renderer draws.
 */
public class ListTableModel<R> extends BaseTableModel {
	private final TableDescriptor config;

	public ListTableModel(TableDescriptor config) {
		this.config = config;
	}

	public TableDescriptor getConfig() {
		return config;
	}

	/** The list of the rows. */
	@SuppressWarnings("unchecked")
	public RowList<R> getData() {
		return (RowList<R>) (RowList<?>) getRows();
	}

	@Override
	public int getColumnCount() {
		return config.getColumns().size();
	}

	@Override
	public String getColumnName(int column) {
		return String.valueOf(config.getColumns().get(column));
	}

	@Override
	public IColumn getColumnAt(int column, int row) {
		return config.getColumns().get(column);
	}

	@Override
	public Object getValueAt(int row, int column) {
		return getRows().get(row);
	}
}
