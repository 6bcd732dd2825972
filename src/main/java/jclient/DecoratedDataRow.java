/*
 * A DataRow that also carries a SourceInfo and the factory that built it, and appends the source's
 * value to the base string form.
 */
package jclient;

import jfix.SourceInfo;
import trader.common.data.DataRow;
import trader.common.data.RowData;

class DecoratedDataRow extends DataRow {

	final SourceInfo source;
	final DataRowFactory owner;

	DecoratedDataRow(DataRowFactory factory, RowData row, boolean header, SourceInfo source) {
		super(row, header);
		owner = factory;
		this.source = source;
	}

	@Override
	public String toString() {
		// source and its value must both be non-null here, or toString throws a
		// NullPointerException.
		return super.toString() + " " + source.getValue().toString();
	}
}
