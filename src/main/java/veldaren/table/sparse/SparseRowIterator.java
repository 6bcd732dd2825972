package veldaren.table.sparse;

import jtable.basic.RowIterator;

/**
 * The row of a sparse table as its columns render it: it knows the table.
 */
public class SparseRowIterator implements RowIterator {

	private final SparseTable table;

	public SparseRowIterator(SparseTable table) {
		this.table = table;
	}

	public SparseTable table() {
		return table;
	}
}
