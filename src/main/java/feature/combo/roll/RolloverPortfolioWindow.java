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

import app.ConfigFlags;

import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;
import jalrotor.portfolio.PortfolioRow;
import jalrotor.portfolio.PortfolioTable;
import jalrotor.portfolio.PortfolioTableModel;
import jalrotor.position.Position;

import jclient.AppContext;
import jclient.Article;
import jclient.PortfolioWindow;

import jtable.basic.ColumnList;
import jtable.basic.IColumn;

import trader.common.tag.ChainTags;

/**
 * The portfolio window that the position rollover sidecar opens beside: the positions of the
 * accounts in a portfolio table, one row per position; a row's popup rolls its position.
 */
public class RolloverPortfolioWindow extends PortfolioWindow {

	private enum Column implements IColumn {
		Account, Contract, Position;

		public boolean acceptsRow(Object visitor, Object row) {
			return true;
		}
	}

	/** The contract of each row, by the row's index. */
	private final List<Article> contracts = new ArrayList<Article>();
	private final PortfolioTable table;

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
		for (ConfigFlags p : PortfolioType.IB.portfolio().getPositions()) {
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
		getContentPane().add(new JScrollPane(table));
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(480, 260);
		setLocationRelativeTo(AppContext.getMainFrame());
	}

	/** The popup of the selected row: Roll opens the rollover sidecar on its contract. */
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
		popup.show(table, e.getX(), e.getY());
	}
}
