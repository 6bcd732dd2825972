package portfolio.model;

import java.awt.Component;

import jclient.Order;
import jtable.basic.IColumn;
import jtable.jtsrow.RowRef;

/** A row of a transfers table: what it moves, in which direction, and how it is drawn. */
interface RowSource {

	Order getOrderType();

	int getColumnCount();

	boolean acceptsColumn(RowRef row, IColumn column);

	/** The route of the transfer. */
	Object getValue();

	String getTypeName();

	char getSideCode();

	String getAmountText();

	void renderCell(RowRef row, IColumn column, Component component, boolean selected, boolean focused);

	default int getHeaderColumnCount() {
		return getColumnCount();
	}
}
