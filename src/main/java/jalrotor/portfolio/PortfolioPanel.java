package jalrotor.portfolio;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.AbstractTableModel;

import app.AccountPosition;

import belvalio.event.SettingListener;

import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;

import jclient.AppContext;
import jclient.Settings;

import jtable.row.JtsTableLayout;

import portfolio.PortfolioConfig;

/**
 * The positions of one account, as its portfolio kind shows them: the quick filter on the symbol,
 * the show-zero-positions check box, and the table, whose exercise columns show the option
 * exercise controller's answers (the server's exercise suggestions for the current account).
 */
public class PortfolioPanel extends JPanel implements ControllerHost {
	private static final long serialVersionUID = 1L;

	/** The filter's on/off state, which the portfolio panels share. */
	private static final ButtonModel FILTER_MODEL = new JToggleButton.ToggleButtonModel();

	private final AccountSpec account;
	private final PortfolioColumnSet columnSet;
	private final FilterHeaderCell filterCell;
	private final OptionExerciseController exercise = new OptionExerciseController(this);
	private final JtsTableLayout columns;
	private final PositionsModel model = new PositionsModel();
	private final PositionTable table = new PositionTable();
	private final ChangeListener portfolioListener = new ChangeListener() {
		public void stateChanged(ChangeEvent e) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					reload();
				}
			});
		}
	};
	private SettingListener settingsListener;

	public PortfolioPanel(AccountSpec account, PortfolioColumnSet columnSet) {
		super(new BorderLayout());
		this.account = account;
		this.columnSet = columnSet;
		PortfolioSearchField searchField = new PortfolioSearchField(this, PortfolioPanelAccess.INSTANCE);
		filterCell = new FilterHeaderCell(this, searchField, PortfolioPanelAccess.INSTANCE);
		PortfolioComponentPanel content = new PortfolioComponentPanel(filterCell, columnSet, new JComponent[] { new ShowZeroPositionPanel(this) }, columnSet);
		columns = content.createTableLayout();
		model.fireTableStructureChanged();
		content.setTable(new JScrollPane(table));
		add(content, BorderLayout.CENTER);
		PortfolioType.IB.portfolio().addPortfolioListener(portfolioListener);
		// The server sends the account's positions once the account is subscribed.
		AppContext.getInstance().getPositionService().getRouter().updateAccounts(Collections.singletonList(account), null);
		reload();
	}

	public AccountSpec getAccount() {
		return account;
	}

	public PositionTable getTable() {
		return table;
	}

	/** The exercise answers follow the current account: asked again when it changes. */
	void refreshExercise() {
		exercise.refreshSubscription();
	}

	/** The suggestions changed: the table shows the new answers. */
	public void sync() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				model.fireTableRowsUpdated(0, Math.max(0, model.getRowCount() - 1));
			}
		});
	}

	public void destroy() {
		PortfolioType.IB.portfolio().removePortfolioListener(portfolioListener);
		exercise.destroy();
	}

	/** The account's positions of this kind, without those of zero quantity unless asked, that pass the filter. */
	List<AccountPosition> rows() {
		String filter = filterCell.getFilterText();
		boolean showZero = getPortfolioSettings().isShowZeroPositions();
		boolean fx = columnSet == PortfolioColumnSet.FX_PORTFOLIO;
		List<AccountPosition> rows = new ArrayList<AccountPosition>();
		for (AccountPosition position : PortfolioType.IB.portfolio().getPositions()) {
			if (!String.valueOf(account.getId()).equals(position.getAccountCode())) {
				continue;
			}
			if (!showZero && position.getQuantity() == 0) {
				continue;
			}
			if (SecTypeCategory.FOREX.match(position.getSecType()) != fx) {
				continue;
			}
			String symbol = position.getArticle() != null ? position.getArticle().getSymbol() : position.getSymbol();
			if (filter != null && (symbol == null || !symbol.toUpperCase(java.util.Locale.ROOT).contains(filter.toUpperCase(java.util.Locale.ROOT)))) {
				continue;
			}
			rows.add(position);
		}
		return rows;
	}

	void reload() {
		model.rows = rows();
		model.fireTableDataChanged();
	}

	void setSettingsListener(SettingListener listener) {
		settingsListener = listener;
	}

	static ButtonModel getFilterModel() {
		return FILTER_MODEL;
	}

	static Settings getGlobalSettings() {
		return AppContext.getInstance().getSettings();
	}

	static PortfolioConfig getPortfolioSettings() {
		return getGlobalSettings().getPortfolio().getConfig();
	}

	static FilterHeaderCell getFilterCell(PortfolioPanel panel) {
		return panel.filterCell;
	}

	static void onFilterChanged(PortfolioPanel panel) {
		panel.reload();
	}

	/** A portfolio setting changed: the tab that holds the panel refreshes its table, or the panel reloads. */
	static void onSettingsChanged(PortfolioPanel panel) {
		if (panel.settingsListener != null) {
			panel.settingsListener.onSettingsChanged();
		} else {
			panel.reload();
		}
	}

	/** The table of the positions. */
	public class PositionTable extends JTable {
		private static final long serialVersionUID = 1L;

		PositionTable() {
			super(model);
		}

		/** Reads the positions again. */
		public void refresh() {
			reload();
		}
	}

	private class PositionsModel extends AbstractTableModel {
		private static final long serialVersionUID = 1L;

		List<AccountPosition> rows = new ArrayList<AccountPosition>();

		public int getRowCount() {
			return rows.size();
		}

		public int getColumnCount() {
			return columns == null ? 0 : columns.size();
		}

		@Override
		public String getColumnName(int column) {
			return String.valueOf(columns.get(column));
		}

		public Object getValueAt(int row, int column) {
			return ((PositionColumn) columns.get(column)).value(rows.get(row), exercise);
		}
	}
}
