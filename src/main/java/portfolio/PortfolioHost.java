package portfolio;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import jalrotor.def.AccountSpec;
import jalrotor.models.Callback;
import jclient.AppContext;
import jclient.PortfolioWindow;
import jclient.TableRow;
import jcolumn.Layout;
import ji18n.Language;
import portfolio.model.CashWithdrawalWizard;
import portfolio.model.PositionsTransferWizard;
import trader.action.ActionHandler;
import trader.common.tag.ChainTag;

/**
 * The portfolio window. Its page kind chooses what the portfolio panel shows: the positions of
 * all accounts with their values, the models of each account, or the investment in one model by
 * percentage of the accounts' values. The model actions work on the model row selected: transfer
 * positions into it, withdraw its cash, delete it, invest an amount or a percentage in it. Beside
 * the table, the investment's orders and transfers show once the orders panel is on.
 */
public class PortfolioHost extends PortfolioWindow implements ActionHandler {
	private static PortfolioHost window;

	private final PortfolioContext context = new PortfolioContext(this);
	private final JComboBox pageBox = new JComboBox(PortfolioPageType.values());
	private final JPanel center = new JPanel(new BorderLayout());
	private final OrderPanel orderPanel = new OrderPanel(context);
	private final TransferPanel transferPanel = new TransferPanel();
	private final JTabbedPane side = new JTabbedPane();
	private final JLabel status = new JLabel(" ");
	private final AwayStatusManager away = new AwayStatusManager(this, 15 * 60 * 1000L);
	private PortfolioPageType page;
	private String investModel;
	private AccountPortfolio portfolio;
	private PortfolioDataTable table;
	private PortfolioPanel panel;
	private boolean ordersShown;
	/** Whether the page is loaded again when the window is back in front, after a wizard or dialog. */
	private boolean reloadOnActivation;

	/** Opens the portfolio window, or brings it to the front when it is open. */
	public static void open() {
		if (window == null || !window.isDisplayable()) {
			window = new PortfolioHost();
		}
		window.setVisible(true);
		window.toFront();
	}

	/** Loads the page of the open portfolio window again: a transfer the server took shows, the reason of one it refused too. */
	public static void reloadOpen(final String refusal) {
		SwingUtilities.invokeLater(() -> {
			if (window != null && window.isDisplayable()) {
				window.portfolio.load();
				if (refusal != null) {
					window.showMessage(refusal);
				}
			}
		});
	}

	PortfolioHost() {
		super(Language.get("Portfolio"));
		JPanel north = new JPanel(new java.awt.GridLayout(2, 1));
		JPanel pages = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 2));
		pages.add(new JLabel(Language.get("View") + ":"));
		pages.add(pageBox);
		north.add(pages);
		JPanel actions = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 2));
		north.add(actions);
		actions.add(button(new TransferToModelAction(this, Language.get("Transfer_to_Model"))));
		actions.add(button(new DeleteModelAction(this, new ChainTag("Delete_Model"))));
		addButton(actions, "Withdraw_Cash", this::onWithdrawCash);
		addButton(actions, "Invest_Amount", this::onInvestAmount);
		addButton(actions, "Invest_by_Percentage", this::onInvestByPercentage);
		addButton(actions, "Invest", context::investByPercentage);
		side.addTab(Language.get("Orders"), orderPanel);
		side.addTab(Language.get("Transfers"), transferPanel);
		getContentPane().add(north, BorderLayout.NORTH);
		getContentPane().add(center, BorderLayout.CENTER);
		getContentPane().add(status, BorderLayout.SOUTH);
		pageBox.addActionListener(e -> showPage((PortfolioPageType) pageBox.getSelectedItem()));
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowActivated(WindowEvent e) {
				away.activity();
				if (reloadOnActivation) {
					reloadOnActivation = false;
					portfolio.load();
				}
			}

			@Override
			public void windowClosed(WindowEvent e) {
				away.dispose();
			}
		});
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		showPage(PortfolioPageType.PortfolioPage);
		setSize(1000, 560);
		setLocationRelativeTo(AppContext.getMainWindow());
	}

	private static JButton button(javax.swing.Action action) {
		JButton b = new JButton(action);
		b.setFocusable(false);
		return b;
	}

	private static void addButton(JPanel panel, String key, final Runnable action) {
		JButton b = new JButton(Language.get(key));
		b.setFocusable(false);
		b.addActionListener(e -> action.run());
		panel.add(b);
	}

	/** Shows the page of the kind: its portfolio, loaded anew. */
	void showPage(PortfolioPageType type) {
		page = type;
		if (pageBox.getSelectedItem() != type) {
			pageBox.setSelectedItem(type);
		}
		boolean invest = type == PortfolioPageType.InvestmentPage || type == PortfolioPageType.ReAllocationPage;
		if (type == PortfolioPageType.PortfolioPage) {
			table = new PortfolioDataTable();
			portfolio = new PositionValuePortfolio(table);
		} else if (invest) {
			table = new MultiTreeTable();
			context.setInvestmentType(type == PortfolioPageType.ReAllocationPage
					? PortfolioPageModelsSupport.InvestmentType.Reallocate : PortfolioPageModelsSupport.InvestmentType.MultiInvest);
			portfolio = new AllAccounts(table, context.investLayout(), false, investModel == null ? "" : investModel);
		} else {
			table = new MultiTreeTable();
			portfolio = new ModelAccountPortfolio(table);
		}
		table.setModel(portfolio);
		table.setOrdersListener(this::ordersChanged);
		panel = new PortfolioPanel(this, table);
		center.removeAll();
		center.add(panel, BorderLayout.CENTER);
		if (ordersShown || type.mustShowOrdersPanel()) {
			center.add(side, BorderLayout.EAST);
		}
		center.revalidate();
		center.repaint();
		away.layoutChanged(new Layout(type.name()));
		status.setText(invest ? Language.get("Invest_in") + " " + (investModel == null ? "-" : investModel) : " ");
		portfolio.load();
		SwingUtilities.invokeLater(new RequestFocusTask(this, this, table));
	}

	/** The invest page of the model, for the accounts named. */
	void showInvestPage(String modelName, Collection<String> accounts) {
		investModel = modelName;
		showPage(page == PortfolioPageType.ReAllocationPage ? page : PortfolioPageType.InvestmentPage);
		int column = table.getColumnCount() - 2;
		new CellEditStarter(accounts.isEmpty() ? "" : accounts.iterator().next(), 0, column).attach(table);
	}

	/** The model of the row selected: its account seen through the model, or null. */
	AccountSpec selectedModel() {
		int row = table.getSelectedRow();
		TableRow r = row < 0 ? null : portfolio.getRow(table.convertRowIndexToModel(row));
		AccountSpec spec = r == null ? null : r.getAccountSpec();
		if (spec == null || spec.group() == null || AccountPortfolio.CORE.equals(spec.group())) {
			showMessage(Language.get("Select_a_model_row"));
			return null;
		}
		return spec;
	}

	void showMessage(String text) {
		status.setText(text);
	}

	/** Redraws the page, with the investment's orders as they are now. */
	void refresh() {
		if (portfolio != null) {
			portfolio.fireTableDataChanged();
		}
		OrderPanel.getModel(orderPanel).reset();
		if (PortfolioContext.getModel(context) != null) {
			transferPanel.show(PortfolioContext.getModel(context));
		}
	}

	AccountPortfolio getPortfolio() {
		return portfolio;
	}

	// The model actions

	private void onWithdrawCash() {
		AccountSpec model = selectedModel();
		if (model == null) {
			return;
		}
		double value = valueOf(model);
		ArrayList<String> accounts = new ArrayList<String>();
		accounts.add(model.getAccountId());
		reloadOnActivation = true;
		// The wizard withdraws a share of the model's cash, which the server tells.
		AppContext.getInstance().getRequestQueue().submit(model, new Callback<portfolio.model.AccountModel>() {
			public void execute(portfolio.model.AccountModel held) {
				double cash = 0;
				for (jalrotor.SubAccount line : held.getSubAccounts()) {
					cash += "BASE".equals(line.getCurrency()) ? 0 : line.getAmount();
				}
				final double amount = cash;
				SwingUtilities.invokeLater(() -> new CashWithdrawalWizard(model.group(), accounts, amount, value).show(PortfolioHost.this));
			}
		});
	}

	private void onInvestAmount() {
		AccountSpec model = selectedModel();
		if (model != null) {
			new PortfolioDialog(context, model.group(), new ArrayList<String>(PortfolioContext.allAccounts())).setVisible(true);
		}
	}

	private void onInvestByPercentage() {
		AccountSpec model = selectedModel();
		if (model != null) {
			new ExecuteWithName(context, model.group()).execute(new ArrayList<String>(PortfolioContext.allAccounts()));
		}
	}

	private double valueOf(AccountSpec model) {
		for (TableRow row : portfolio.getRows().getRowList()) {
			if (model.equals(row.getAccountSpec()) && row instanceof jclient.PortfolioRow) {
				return ((jclient.PortfolioRow) row).getSetValue(PortfolioContext.valueColumn);
			}
		}
		return 0;
	}

	/** The handler of the model actions: the window. */
	PortfolioHost getModelHandler() {
		return this;
	}

	/** Moves the positions of accounts into the selected model. */
	void onTransferToModel() {
		AccountSpec model = selectedModel();
		if (model != null) {
			reloadOnActivation = true;
			new PositionsTransferWizard(model.group()).show(this);
		}
	}

	/** Deletes the selected model of its account, once the user confirms it. */
	void onDeleteModel() {
		final AccountSpec model = selectedModel();
		if (model == null || JOptionPane.showConfirmDialog(this, Language.get("Delete_Model") + " " + model + "?",
				getTitle(), JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
			return;
		}
		AppContext.getInstance().accountService().modelService().deleteModel(model, new Callback<Boolean>() {
			@Override
			public void execute(final Boolean done) {
				SwingUtilities.invokeLater(() -> {
					showMessage(model + (Boolean.TRUE.equals(done) ? " deleted" : " not deleted"));
					portfolio.load();
				});
			}
		});
	}

	/** The table that shows the models. */
	PortfolioHost getPortfolioTable() {
		return this;
	}

	PortfolioDataTable getModelTable() {
		return table;
	}

	void selectRow(int row) {
		if (row >= 0 && row < table.getRowCount()) {
			table.getSelectionModel().setSelectionInterval(row, row);
		}
	}

	ActionHandler getActionHandler() {
		return this;
	}

	/** Shows or hides the investment's orders and transfers beside the table. */
	void onToggleOrdersPanel() {
		table.setOrdersPanelShown(!ordersShown);
	}

	private void ordersChanged() {
		ordersShown = table.isOrdersPanelShown();
		panel.setOrdersVisible(!ordersShown);
		center.remove(side);
		if (ordersShown || page.mustShowOrdersPanel()) {
			center.add(side, BorderLayout.EAST);
		}
		refresh();
		center.revalidate();
	}

	/** The desktop the portfolio shows in: its own window. */
	PortfolioHost getDesktop() {
		return this;
	}

	PortfolioWindow getWindow() {
		return this;
	}

	/**
	 * The rows of all accounts: their positions merged, or the one model of the invest page under
	 * each account.
	 */
	private static class AllAccounts extends AccountPortfolio {
		private final boolean merged;
		private final String model;

		AllAccounts(PortfolioDataTable table, Columns columns, boolean merged, String model) {
			super(table, columns);
			this.merged = merged;
			this.model = model;
		}

		@Override
		protected AccountSpec getAccountSpec() {
			return AccountSpec.ALL;
		}

		@Override
		public boolean isMerged() {
			return merged;
		}

		@Override
		protected String getModelFilter() {
			return model;
		}
	}
}
