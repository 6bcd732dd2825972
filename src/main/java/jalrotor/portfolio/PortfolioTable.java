package jalrotor.portfolio;

import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import pelbetec.selection.SelectableTable;

import jtable.basic.RowHeaderTable;
import jtable.basic.TableDataModel;

/**
 * The table of the portfolio window: one row per position.
 */
public class PortfolioTable extends RowHeaderTable<PortfolioRow> implements SelectableTable {

	private static final long serialVersionUID = 1L;

	public PortfolioTable(TableDataModel<PortfolioRow> model, TableColumnModel columns) {
		super(model, columns);
	}

	/** The portfolio model that the table shows: its data model. */
	public TableModel getPortfolioModel() {
		return getModel();
	}
}
