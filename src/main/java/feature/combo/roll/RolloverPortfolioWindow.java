package feature.combo.roll;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import app.AccountPosition;

import feature.performance.ShowPerformanceDetailsAction;

import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;
import jalrotor.portfolio.PortfolioRow;
import jalrotor.portfolio.PortfolioTable;
import jalrotor.portfolio.PortfolioTableModel;
import jalrotor.position.Position;

import jclient.AppContext;
import jclient.Article;
import jclient.Order;
import jclient.PortfolioWindow;

import jtable.basic.ColumnList;
import jtable.basic.IColumn;

import pelbetec.selection.Context;
import pelbetec.selection.SelectableTable;
import pelbetec.selection.SelectionEntry;
import pelbetec.selection.SelectionChangeEvent;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionSource;
import pelbetec.selection.TableSelectionProvider;

import trader.common.tag.ChainTags;

/**
 * The portfolio window that the position rollover sidecar opens beside: the positions of the
 * accounts in a portfolio table, one row per position; a row's popup rolls its position.
 */
public class RolloverPortfolioWindow extends PortfolioWindow implements SelectionSource {

	private enum Column implements IColumn {
		Account, Contract, Position;

		public boolean acceptsRow(Object visitor, Object row) {
			return true;
		}
	}

	/** The contract of each row, by the row's index. */
	private final List<Article> contracts = new ArrayList<Article>();
	private final PortfolioTable table;
	/** The selected row's contract, which the actions of the row's popup act on. */
	private final SelectionProvider selection;

	/** A row of the window as a selection entry: the contract of its position. */
	private static class RowEntry implements SelectionEntry {
		private final Article contract;
		private final Object row;

		RowEntry(Article contract, Object row) {
			this.contract = contract;
			this.row = row;
		}

		public Article getContract() {
			return contract;
		}

		public Order getOrder() {
			return null;
		}

		public Object record() {
			return row;
		}
	}

	/** Opens the window on the positions the server reports now. */
	public static void open() {
		RolloverPortfolioWindow window = new RolloverPortfolioWindow();
		window.setVisible(true);
	}

	RolloverPortfolioWindow() {
		super(ChainTags.POSITION_ROLLOVER.getText());
		ColumnList columns = new ColumnList();
		for (Column c : Column.values()) {
			columns.add(c);
		}
		PortfolioTableModel model = new PortfolioTableModel(columns) {
			@Override
			public void decorateCell(JTable t, Component comp, int row, int column, boolean isSelected, boolean hasFocus) {
				PortfolioRow r = getRow(row);
				String text = column == 0 ? AccountSpec.displayName(r.getAccount().account())
						: column == 1 ? contracts.get(row).getDescription()
						: String.valueOf((long) r.getPosition().getQuantity());
				((JLabel) comp).setText(text);
			}
		};
		for (AccountPosition p : PortfolioType.IB.portfolio().getPositions()) {
			if (p.getArticle() != null && p.getQuantity() != 0) {
				contracts.add(p.getArticle());
				model.addRow(new PortfolioRow(new AccountSpec(p.getAccountCode()),
						new Position(p.getQuantity(), Math.abs(p.getQuantity()), p.getMarketValue())));
			}
		}
		table = new PortfolioTable(model, columns.createColumnModel()) {
			@Override
			protected void onPopupTrigger(MouseEvent e) {
				showPopup(e);
			}
		};
		selection = new TableSelectionProvider(this, Context.ACTIVITY_MONITOR_PORTFOLIO, table) {
			@Override
			public SelectionChangeEvent getSelection() {
				int row = table.getSelectedRow();
				Object[] entries = row < 0 ? null
						: new Object[] { new RowEntry(contracts.get(table.convertRowIndexToModel(row)), table.getSelectedValue()) };
				return new SelectionChangeEvent(entries, getSource(), entries);
			}

			@Override
			public SelectableTable getTable() {
				return table;
			}
		};
		getContentPane().add(new JScrollPane(table));
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(480, 260);
		setLocationRelativeTo(AppContext.getMainFrame());
	}

	@Override
	public SelectionProvider getSelectionProvider() {
		return selection;
	}

	/**
	 * The popup of the selected row: Roll opens the rollover sidecar on its contract; for an
	 * option, the performance details open beside the row.
	 */
	private void showPopup(MouseEvent e) {
		final int row = table.getSelectedRow();
		if (row < 0) {
			return;
		}
		JPopupMenu popup = new JPopupMenu();
		JMenuItem roll = new JMenuItem(ChainTags.ROLL.getText());
		roll.addActionListener(a -> PositionRolloverSidecarFactory.getInstance()
				.openRollover(contracts.get(table.convertRowIndexToModel(row)), table));
		popup.add(roll);
		final ShowPerformanceDetailsAction details = new ShowPerformanceDetailsAction();
		if (details.isVisibleFor(selection.getSelection())) {
			JMenuItem item = new JMenuItem(details.getLabel());
			item.addActionListener(a -> details.perform(AppContext.getInstance(), table));
			popup.add(item);
		}
		popup.show(table, e.getX(), e.getY());
	}
}
