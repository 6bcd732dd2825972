package feature.analystaction.ui;

import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import jclient.TableRow;

import jtable.basic.BasicTable;

/**
 * The table of the analyst action tool. Its contract column gives the contract's description as
 * the tooltip, instead of the tick tooltips of the other tables.
 */
public class AnalystActionTable extends BasicTable<TableRow> {

	private static final long serialVersionUID = 1L;

	public AnalystActionTable(TableModel model, TableColumnModel columns) {
		super(model, columns);
	}
}
