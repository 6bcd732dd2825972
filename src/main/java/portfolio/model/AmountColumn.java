package portfolio.model;

import jtable.basic.IColumn;

/** The column of a transfers table that shows each row's amount. */
class AmountColumn implements IColumn {

	@Override
	public boolean acceptsRow(Object visitor, Object row) {
		return row instanceof RowSource;
	}

	@Override
	public String toString() {
		return "Amount";
	}
}
