package portfolio;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import jclient.DataTable;
import jclient.TableRow;
import jutils.ChartUtils;

/**
 * The table of a portfolio panel: the rows of its portfolio, the first column their names and the
 * others amounts.
 */
public class PortfolioDataTable extends DataTable {
	/** A table whose portfolio is set once it is made, since the portfolio is made for its table. */
	public PortfolioDataTable() {
		super(new javax.swing.table.DefaultTableModel());
		setDefaultRenderer(Double.class, new DefaultTableCellRenderer() {
			@Override
			protected void setValue(Object value) {
				setHorizontalAlignment(RIGHT);
				setText(value == null ? "" : ChartUtils.formatAmount(((Double) value).doubleValue()));
			}
		});
		setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
			@Override
			public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focused, int row, int column) {
				return super.getTableCellRendererComponent(table, nameOf(value, row), selected, focused, row, column);
			}
		});
	}

	/** The tree table, when this is one. */
	public MultiTreeTable getTreeTable() {
		return this instanceof MultiTreeTable ? (MultiTreeTable) this : null;
	}

	public AccountPortfolio getPortfolio() {
		return (AccountPortfolio) getModel();
	}

	/** The name a row shows in the first column. */
	String nameOf(Object value, int row) {
		if (value instanceof TableRow) {
			TableRow r = (TableRow) value;
			if (r.getLabel() != null) {
				return r.getLabel();
			}
			return r.getArticle() == null ? "" : r.getArticle().getDescription();
		}
		return value == null ? "" : String.valueOf(value);
	}

}
