package trader.option.gui;

import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import jtable.basic.InteractiveTable;

import trader.option.data.TwinModel;

/**
 * The table of an option chain: calls and puts side by side over one twin model. An overline
 * (a client property of the table) marks the row of the underlying's price.
 */
public class OptionChainTable extends InteractiveTable {
	/** Client property holding the row under which the overline is drawn. */
	public static final String OVERLINE_ROW = "overlineRow";

	public OptionChainTable(TableModel model) {
		this(model, null);
	}

	/** A table over the model with the columns; null columns are made from the model. */
	public OptionChainTable(TableModel model, TableColumnModel columns) {
		super(model, columns);
	}

	/** The table's model, which is a twin model. */
	public TwinModel twinModel() {
		return (TwinModel) getModel();
	}

	public void removeOverline() {
		putClientProperty(OVERLINE_ROW, null);
		repaint();
	}
}
