package trader.quotematrix;

/**
 * A table of a quote matrix with the section holder it belongs to: the holder gives the
 * selection that the table links when it has the focus.
 */
class TablePanelHolder {
	final QuoteMatrixTable table;
	final QuoteMatrixTableHolder section;

	TablePanelHolder(QuoteMatrixTable table, QuoteMatrixTableHolder section) {
		this.table = table;
		this.section = section;
	}
}
