package jtable.basic;

/** A list table model that a row header table shows: rows of one type under the given columns. */
public class TableModelAdapter<R> extends ListTableModel<R> {

	public TableModelAdapter(TableDescriptor config) {
		super(config);
	}
}
