package portfolio;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import jclient.TableRow;
import jcolumn.portfolio.AccountTotalValueColumn;
import jtable.row.RowNode;
import jtable.row.TreeRows;

/**
 * A portfolio table that shows its rows as a tree: each row's name is indented under its parent,
 * and a click on a parent folds or unfolds its children.
 */
public class MultiTreeTable extends PortfolioDataTable {

	public MultiTreeTable() {
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				int row = rowAtPoint(e.getPoint());
				if (row >= 0 && columnAtPoint(e.getPoint()) == 0 && e.getClickCount() == 1) {
					toggle(row);
				}
			}
		});
	}

	/** The columns of the models of each account: their value and the account's. */
	public static AccountPortfolio.Columns modelAccountLayout() {
		return new AccountPortfolio.Columns(new String[] { "Value", "Account Value" },
				new Object[] { PortfolioContext.valueColumn, new AccountTotalValueColumn() });
	}

	/** The columns of the positions merged across the accounts: quantity and value. */
	public static AccountPortfolio.Columns positionValueLayout() {
		return new AccountPortfolio.Columns(new String[] { "Position", "Value" },
				new Object[] { AccountPortfolio.QUANTITY, AccountPortfolio.POSITION_VALUE });
	}

	@Override
	public Object getRowModel() {
		return getPortfolio().getRows();
	}

	private void toggle(int row) {
		TreeRows rows = getPortfolio().getRows();
		TableRow r = rows.get(row);
		RowNode node = r.getNode();
		if (node != null && node.hasChildren()) {
			rows.setAccountVisible(r, !node.isExpanded());
			getPortfolio().fireTableDataChanged();
		}
	}

	@Override
	public void setCollapsed(boolean collapsed) {
		TreeRows rows = getPortfolio().getRows();
		for (RowNode node : getPortfolio().getRowTree().getRows()) {
			if (node.hasChildren()) {
				rows.setAccountVisible(node.getRow(), !collapsed);
			}
		}
		getPortfolio().fireTableDataChanged();
	}

	@Override
	String nameOf(Object value, int row) {
		String name = super.nameOf(value, row);
		if (!(value instanceof TableRow)) {
			return name;
		}
		RowNode node = ((TableRow) value).getNode();
		int depth = 0;
		TableRow parent = getPortfolio().getRows().getParentAccount((TableRow) value);
		while (parent != null && depth < 5) {
			depth++;
			parent = getPortfolio().getRows().getParentAccount(parent);
		}
		String mark = node != null && node.hasChildren() ? (node.isExpanded() ? "\u25be " : "\u25b8 ") : "  ";
		return "    ".repeat(depth) + mark + name;
	}
}
