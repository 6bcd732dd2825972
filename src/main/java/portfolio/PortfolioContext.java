package portfolio;

import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jalrotor.def.AccountSpec;
import jalrotor.models.Callback;
import jalrotor.models.ModelDialog;
import jclient.AccountValues;
import jclient.AppContext;
import jclient.PortfolioRow;
import jclient.TableRow;
import jclient.ValueColumn;
import jcolumn.portfolio.AccountTotalValueColumn;
import jutils.AsyncLoader;
import jutils.ChartUtils;
import portfolio.model.AccountAllocation;
import portfolio.model.AccountModel;
import portfolio.model.AccountValueSource;
import portfolio.model.InvestmentModel;

/**
 * The models side of the portfolio window: the investment being made, by percentage of the
 * accounts' values or by an amount, with its progress, its orders per account and its dialogs.
 * The window makes one; the investment classes reach it as the portfolio they report to.
 */
public class PortfolioContext {
	public static final AtomicInteger instanceCount = new AtomicInteger();
	public static final AtomicInteger modelCounter = new AtomicInteger();
	public static final AtomicInteger requestCounter = new AtomicInteger();
	/** The value of a row: what its account or model holds, at market prices. */
	public static final ValueColumn valueColumn = new ValueColumn("Market Value");
	/** What a model row's positions hold, its cash left out: what a percentage counts as invested already. */
	public static final ValueColumn positionsColumn = new ValueColumn("Positions Value");
	/** The kind of value a currency's valuation gives by default: the cash held in it. */
	public static final int DEFAULT_TYPE = 0;

	private static final String BASE_ITEM = "Base currency";
	private static final String OTHER_ITEM = "Position currency";
	private static final ValueColumn ACCOUNT_TOTAL = new AccountTotalValueColumn();
	private static PortfolioContext instance;

	private final PortfolioHost host;
	private final AccountValueSource percentages = AccountValueSource.percentages();
	private PortfolioPageModelsSupport.InvestmentType investmentType = PortfolioPageModelsSupport.InvestmentType.MultiInvest;
	private InvestmentModel model;
	private ModelDialog dialog;
	private ProgressDialog progress;
	private InvestmentOrdersDialog manager;
	private boolean useBaseCurrency = true;
	private String title = "";

	/** A value column whose cells the user may edit. */
	public abstract static class EditableColumn extends ValueColumn {
		protected EditableColumn(String name) {
			super(name);
		}

		public abstract boolean isEditable(TableRow row);

		public abstract void setValue(TableRow row, double value);
	}

	/** The percentage of its account's value to invest in a model; set on the account's row. */
	final EditableColumn percentColumn = new EditableColumn("Invest %") {
		@Override
		protected double ownValue(PortfolioRow row) {
			return percentages.isRowVisible(row, 95) || percentages.isEditable(row) ? percentages.getRowPercent(row) : Double.MAX_VALUE;
		}

		@Override
		public double valueOf(PortfolioRow row, boolean summary) {
			return ownValue(row);
		}

		@Override
		public boolean isEditable(TableRow row) {
			return row instanceof PortfolioRow && percentages.isEditable((PortfolioRow) row);
		}

		@Override
		public void setValue(TableRow row, double value) {
			percentages.setRowValue((PortfolioRow) row, value);
		}
	};

	/** The amount the percentage invests: the target less what the model's positions hold now (the percentages count its cash too). */
	final ValueColumn investColumn = new ValueColumn("Invest") {
		@Override
		protected double ownValue(PortfolioRow row) {
			double v = row.getAccountSpec() == null ? Double.MAX_VALUE : percentages.getValue(row.getAccountSpec());
			return v == Double.MAX_VALUE ? v : v + row.getSetValue(valueColumn) - row.getSetValue(positionsColumn);
		}
	};

	/** A currency's value in the portfolio, of a kind. */
	public interface CurrencyValue {
		double getValue(int type, boolean inBase);
	}

	PortfolioContext(PortfolioHost host) {
		this.host = host;
		instance = this;
	}

	public static PortfolioContext getInstance() {
		return instance;
	}

	/** The context of the window shown last. */
	static PortfolioContext getContext() {
		return instance;
	}

	PortfolioHost getFrame() {
		return host;
	}

	/** The columns of the invest page: the models' values and the percentage to invest. */
	AccountPortfolio.Columns investLayout() {
		return new AccountPortfolio.Columns(new String[] { "Value", "Account Value", "Invest %", "Invest" },
				new Object[] { valueColumn, ACCOUNT_TOTAL, percentColumn, investColumn });
	}

	public PortfolioPageModelsSupport.InvestmentType getInvestmentType() {
		return investmentType;
	}

	void setInvestmentType(PortfolioPageModelsSupport.InvestmentType type) {
		this.investmentType = type;
	}

	public boolean isUsingBaseCurrency() {
		return useBaseCurrency;
	}

	public void setUseBaseCurrency(boolean useBaseCurrency) {
		this.useBaseCurrency = useBaseCurrency;
	}

	InvestmentModel getModel() {
		return model;
	}

	InvestmentOrdersDialog getManager() {
		return manager;
	}

	/** The value of each currency: the cash the loaded accounts hold in it. */
	public PortfolioContext getValuation() {
		return this;
	}

	public CurrencyValue forCurrency(final String currency) {
		return new CurrencyValue() {
			@Override
			public double getValue(int type, boolean inBase) {
				double cash = 0;
				for (TableRow row : host.getPortfolio().getRows().getRowList()) {
					AccountSpec spec = row.getAccountSpec();
					if (row instanceof PortfolioRow && spec != null && AccountPortfolio.CORE.equals(spec.group())) {
						double held = AppContext.getInstance().accountService().cashOf(spec.getAccountId(), currency);
						cash += held == Double.MAX_VALUE ? 0 : held;
					}
				}
				return inBase ? AppContext.getInstance().accountService().convert(cash, currency) : cash;
			}
		};
	}

	// The investment

	/**
	 * Invests by the percentages set on the invest page: each account's model gets the share of
	 * the account's value, less what its positions hold already (its cash is not invested).
	 */
	void investByPercentage() {
		Map<AccountSpec, Double> pct = new HashMap<AccountSpec, Double>();
		Map<AccountSpec, Double> held = new HashMap<AccountSpec, Double>();
		AccountValues values = new AccountValues();
		for (TableRow row : host.getPortfolio().getRows().getRowList()) {
			if (!(row instanceof PortfolioRow) || row.getAccountSpec() == null || row.getAccountSpec().group() == null
					|| AccountPortfolio.CORE.equals(row.getAccountSpec().group())) {
				continue;
			}
			PortfolioRow r = (PortfolioRow) row;
			double p = percentColumn.valueOf(r, false);
			pct.put(r.getAccountSpec(), p == Double.MAX_VALUE ? 0.0 : p / 100.0);
			held.put(r.getAccountSpec(), r.getSetValue(positionsColumn));
			values.put(new AccountSpec(r.getAccountSpec().getId()), r.getSetValue(ACCOUNT_TOTAL));
		}
		title = "Invest_by_Percentage";
		new InvestmentPctCalculator(this, pct, held).execute(values);
	}

	/** Invests the amounts given per account; an amount of negative infinity leaves the account out. */
	void invest(Map<AccountSpec, Double> amounts) {
		List<AccountAllocation> allocations = new ArrayList<AccountAllocation>();
		for (Map.Entry<AccountSpec, Double> e : amounts.entrySet()) {
			double amount = e.getValue().doubleValue();
			if (amount != Double.NEGATIVE_INFINITY && !Double.isNaN(amount)) {
				allocations.add(new AccountAllocation(e.getKey(), amount, true));
			}
		}
		if (allocations.isEmpty()) {
			host.showMessage("Nothing to invest: enter a percentage above what the models hold");
			return;
		}
		model = new InvestmentModel(this, allocations);
		manager = new InvestmentOrdersDialog(this, allocations);
		progress = new ProgressDialog(this, host.getRootPane());
		progress.setVisible(true);
		progress.runTask();
	}

	/** The investment's planning has come further: the progress shows it. */
	public void notifyPlanCompleted() {
		if (progress != null) {
			progress.runTask();
		}
	}

	/** The investment's orders are being sent: the portfolio window comes to the front to show them. */
	public void notifyTransmitStarted() {
		ChartUtils.log("transmit started " + (model == null ? "" : model.getId()));
		SwingUtilities.invokeLater(new FrontWindowRunnable(this));
	}

	/** The investment changed: its orders are planned, or sent. */
	public void notifyUpdate() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				if (model != null && model.isDispatching()) {
					if (progress != null) {
						progress.dispose();
					}
					if (manager != null) {
						manager.showOrders();
					}
				}
				host.refresh();
			}
		});
	}

	// Accessors for the package's tasks and dialogs

	static InvestmentModel getModel(PortfolioContext context) {
		return context.model;
	}

	static String getTitle(PortfolioContext context) {
		return jutils.ChartUtils.isEmpty(context.title) ? "Investment" : ji18n.Language.get(context.title);
	}

	static ModelDialog getDialog(PortfolioContext context) {
		return context.dialog;
	}

	static void setDialog(PortfolioContext context, ModelDialog dialog) {
		context.dialog = dialog;
	}

	/** A dialog of the context, kept until it is disposed. */
	ModelDialog openDialog(JFrame frame) {
		ModelDialog d = new DisposeTrackingDialog(this, frame);
		dialog = d;
		return d;
	}

	static void applyInvestments(PortfolioContext context, Map<AccountSpec, Double> result) {
		context.invest(result);
	}

	/** The accounts named get the model: the invest page shows them with it. */
	static void applyList(PortfolioContext context, String modelName, ArrayList<String> accounts) {
		context.host.showInvestPage(modelName, accounts);
	}

	/** Loads each account's holdings in its model, then shows them on the page. */
	void loadModels(ArrayList<AccountSpec> accounts) {
		ChartUtils.executeAsync(new LoadAccountModelsTask(this, accounts, new HashMap<Object, Object>()));
	}

	void onModelsLoaded(Map<?, ?> models) {
		host.refresh();
	}

	/** The store of the accounts' holdings in their models, asked of the server. */
	static AsyncLoader<AccountSpec, AccountModel> getModelStore() {
		return new AsyncLoader<AccountSpec, AccountModel>() {
			@Override
			public void load(AccountSpec account, Callback<AccountModel> callback) {
				AppContext.getInstance().getRequestQueue().submit(account, callback);
			}
		};
	}

	/** Asks whether the account's model is open: the server knows it. */
	public static void submitRequest(AccountSpec account, final Callback<Boolean> callback) {
		getModelStore().load(account, new Callback<AccountModel>() {
			@Override
			public void execute(AccountModel value) {
				callback.execute(value != null && value.getModelName() != null);
			}
		});
	}

	/** The accounts the server named. */
	static Collection<String> allAccounts() {
		return AppContext.getInstance().getAccountStore().getAllAccounts();
	}

	/** The data of the accounts asked for is in: the page they were asked for shows it. */
	static void onDataReceived(Object target, Object context, Map<String, Object> results) {
		if (target instanceof AccountPortfolio) {
			((AccountPortfolio) target).onData(results);
		}
	}

	// The currency choice of the investment summary

	static Object getBaseItem() {
		return BASE_ITEM;
	}

	static Object getOtherItem() {
		return OTHER_ITEM;
	}

	/** The first panel of the summary: the amount the investment puts in, and its accounts. */
	static void fillFirstPanel(JPanel panel) {
		PortfolioContext context = getInstance();
		double total = 0;
		int accounts = 0;
		if (context != null && context.model != null) {
			for (AccountSpec account : context.percentages.getAccounts()) {
				double v = context.percentages.getValue(account);
				if (v != Double.MAX_VALUE) {
					total += v;
					accounts++;
				}
			}
		}
		panel.add(new JLabel(ChartUtils.formatAmount(total) + " / " + accounts));
	}

	/** The second panel: the currency the amounts are in. */
	static void fillSecondPanel(JPanel panel) {
		JComboBox box = new DefaultSelectionComboBox(new Object[] { BASE_ITEM, OTHER_ITEM });
		box.addItemListener(new SecTypeSelectionListener());
		JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
		row.add(box);
		panel.add(row);
	}
}
