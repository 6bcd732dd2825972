package portfolio.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jalrotor.def.AccountSpec;
import jclient.AppContext;
import jclient.Article;
import jfa.models.Model;
import jfix.SecType;
import jutils.ChartUtils;
import portfolio.PortfolioPageModelsSupport;

/**
 * The planning of one account's part of an investment. It loads the account's holdings in the
 * model and the model's own portfolio, both priced; resolves the contracts and currency pairs of
 * the model that are not known yet; collects the ratios of the model's options; then sizes one
 * order per contract of the model, so that the amount follows the model's weights, and hands the
 * plan to the investment. Its callbacks run on the investment's executor or the event thread; its
 * state is kept under its lock.
 */
class AccountDataModel {
	/** How long the ratios of the model's options are waited for. */
	private static final int RATIO_TIMEOUT_MILLIS = 5000;

	private final InvestmentModel owner;
	private final InvestmentAllocation allocation;
	private final Model model;
	private AccountModel holdings;
	private PortfolioModel accountData;
	private PortfolioModel modelData;
	private ConidRatioMap optionRatios;
	private CurrencyPositionMap symbolPositions;
	private final Map<Integer, Double> ratios = new HashMap<Integer, Double>();
	private final Map<String, Set<Integer>> positionsByKey = new HashMap<String, Set<Integer>>();
	private final Set<Article> articles = new LinkedHashSet<Article>();
	private final HashMap<Object, Article> conidResults = new HashMap<Object, Article>();
	private final HashMap<Object, Article> currencyResults = new HashMap<Object, Article>();
	private boolean missingData;
	private boolean contractsRequested;
	private boolean ratiosRequested;
	private boolean planned;

	AccountDataModel(InvestmentModel owner, InvestmentAllocation allocation) {
		this.owner = owner;
		this.allocation = allocation;
		AccountSpec account = allocation.getAccount();
		this.model = new Model(account.group());
		owner.requestHoldings(account, new AccountDataListener(this));
		owner.requestBalances(account, new AccountDataCallback(this));
		owner.requestBalances(new AccountSpec("", account.group()), new ModelDataCallback(this));
	}

	public String getId() {
		return allocation.getAccount().getId();
	}

	InvestmentAllocation getAllocationItem() {
		return allocation;
	}

	@Override
	public String toString() {
		return String.valueOf(allocation.getAccount());
	}

	// The tracker: what the plan has seen of the account.

	/** A part of the data could not be loaded: the plan goes on with what came. */
	synchronized void reportMissingData() {
		missingData = true;
	}

	synchronized void setPositions(String key, Set<Integer> conids) {
		positionsByKey.put(key, new HashSet<Integer>(conids));
	}

	synchronized void addArticle(Article article) {
		articles.add(article);
	}

	/** Forgets what was seen of the account, when its holdings could not be loaded. */
	synchronized void reset() {
		holdings = null;
		positionsByKey.clear();
	}

	// The steps of the planning.

	/** Tries the next step once both the account's and the model's portfolio are in. */
	private synchronized void dataReceived() {
		if (accountData == null && !missingData || modelData == null || contractsRequested) {
			return;
		}
		contractsRequested = true;
		String base = AppContext.getInstance().getAccount().getBaseCurrency();
		Set<String> currencies = new HashSet<String>();
		for (Integer conid : modelData.getPositions().keySet()) {
			Article contract = modelData.getContract(conid);
			if (contract == null) {
				conidResults.put(conid, null);
			} else if (contract.getCurrency() != null && !ChartUtils.isSame(contract.getCurrency(), base)) {
				currencies.add(contract.getCurrency());
			}
		}
		for (String currency : currencies) {
			currencyResults.put(currency, null);
		}
		if (conidResults.isEmpty() && currencyResults.isEmpty()) {
			contractsProcessed();
			return;
		}
		for (Object conid : new ArrayList<Object>(conidResults.keySet())) {
			ConidDataCallback callback = new ConidDataCallback(this, conidResults, (Integer) conid, model, currencyResults);
			Article known = AppContext.getInstance().getArticles().find(((Integer) conid).intValue());
			if (known != null) {
				callback.onArticle(known);
			} else {
				callback.onError("unknown contract id");
			}
		}
		for (Object currency : new ArrayList<Object>(currencyResults.keySet())) {
			String key = currency + "." + base;
			AppContext.getInstance().getArticleLookup().requestArticle(key, "CASH",
					new CurrencyDataCallback(this, currencyResults, (String) currency, model, conidResults, key));
		}
	}

	/** Goes on once no contract or currency of the model is waited for. */
	private synchronized void contractsChecked(HashMap<?, ?> first, HashMap<?, ?> second) {
		if (first.containsValue(null) || second.containsValue(null)) {
			return;
		}
		contractsProcessed();
	}

	/** Asks for the ratios of the model's options; the plan is made when they are in. */
	private synchronized void contractsProcessed() {
		if (ratiosRequested) {
			return;
		}
		ratiosRequested = true;
		List<Article> options = new ArrayList<Article>();
		for (Integer conid : modelData.getPositions().keySet()) {
			Article contract = modelData.getContract(conid);
			if (contract != null && contract.getSecType() == SecType.OPT) {
				options.add(contract);
			}
		}
		new PortfolioDataRequestor(options, RATIO_TIMEOUT_MILLIS, new ModelRatioCallback(this, model)).start();
	}

	private synchronized void ratiosApplied(Model m, Map<Integer, Double> received) {
		for (Map.Entry<Integer, Double> e : received.entrySet()) {
			m.getRatios().put(String.valueOf(e.getKey()), e.getValue());
		}
		ratios.putAll(received);
		plan();
	}

	/**
	 * Sizes one order per contract of the model. The amount is spread over the contracts by their
	 * weight in the model. Where the investment may divest, each contract is brought to its weight
	 * of what its positions hold after the investment, so holdings above it are sold. An amount by
	 * percentage is the share less what the model's positions hold (its cash is not invested): it is
	 * spread as it is, a sale no more than the model holds.
	 */
	private synchronized void plan() {
		if (planned) {
			return;
		}
		planned = true;
		AccountSpec account = allocation.getAccount();
		AccountInvestmentPlan orderPlan = new AccountInvestmentPlan(owner, account);
		double amount = allocation.getAmount();
		Map<Integer, Double> modelValues = modelData.getPositions();
		double modelTotal = 0;
		for (Double v : modelValues.values()) {
			modelTotal += v.doubleValue();
		}
		if (Double.isInfinite(amount) || Double.isNaN(amount) || modelTotal <= 0) {
			log(this, "nothing to plan: amount %s model value %s", new Object[] { amount, modelTotal });
		} else {
			Map<Integer, Double> current = accountData == null ? new HashMap<Integer, Double>() : accountData.getPositions();
			double invested = 0;
			for (Double v : current.values()) {
				invested += v.doubleValue();
			}
			HashMap<Integer, Integer> bagLegs = new HashMap<Integer, Integer>();
			for (Map.Entry<Integer, Double> e : modelValues.entrySet()) {
				Article contract = modelData.getContract(e.getKey());
				if (contract == null) {
					continue;
				}
				double weight = e.getValue().doubleValue() / modelTotal;
				Double ratio = ratios.get(e.getKey());
				if (ratio != null && ratio.doubleValue() != 0 && ratio.doubleValue() != Double.MAX_VALUE) {
					weight *= Math.abs(ratio.doubleValue());
				}
				double orderAmount = amount * weight;
				if (owner.isDivestAllowed()) {
					Double held = current.get(e.getKey());
					orderAmount = (invested + amount) * weight - (held == null ? 0 : held.doubleValue());
				} else if (owner.getInvestmentType() != PortfolioPageModelsSupport.InvestmentType.SingleInvest) {
					Double held = current.get(e.getKey());
					// a sale takes no more than the model holds
					orderAmount = Math.max(orderAmount, held == null ? 0 : -Math.max(0, held.doubleValue()));
				}
				orderPlan.createOrders(Integer.MAX_VALUE, orderAmount, false, contract, owner.getInvestmentType(), account, bagLegs);
			}
		}
		owner.onPlanCompleted(this, orderPlan);
	}

	// Accessors for the package's callbacks.

	static AccountDataModel getTracker(AccountDataModel model) {
		return model;
	}

	static AccountDataModel getListener(AccountDataModel model) {
		return model;
	}

	static AccountDataModel getAllocation(AccountDataModel model) {
		return model;
	}

	/** The key the account's positions are kept under: its id. */
	String getKey() {
		return getId();
	}

	static PortfolioModel getAccountData(AccountDataModel model) {
		return model.accountData;
	}

	static PortfolioModel getModelData(AccountDataModel model) {
		return model.modelData;
	}

	static void setAccountData(AccountDataModel model, AccountModel holdings) {
		synchronized (model) {
			model.holdings = holdings;
		}
	}

	static void setAccountData(AccountDataModel model, PortfolioModel data) {
		synchronized (model) {
			model.accountData = data;
		}
	}

	static void setModelData(AccountDataModel model, PortfolioModel data) {
		synchronized (model) {
			model.modelData = data;
			if (data != null) {
				Set<Integer> conids = new HashSet<Integer>(data.getPositions().keySet());
				model.owner.setSymbolAccounts(model.model.getName(), conids);
				model.owner.requestSymbolInfo(model.model.getName(), new RatioUpdateCallback(model));
				final ResultCallback positions = new ResultCallback(model);
				model.owner.requestSymbolDetails(model.model.getName(), new jalrotor.models.Callback<SymbolDetails>() {
					@Override
					public void execute(SymbolDetails details) {
						positions.execute(details);
					}
				});
			}
		}
	}

	static void setOptionRatios(AccountDataModel model, ConidRatioMap ratios) {
		synchronized (model) {
			model.optionRatios = ratios;
		}
	}

	/** The ratios the model keeps for its options join those the collector brings. */
	static void onRatiosReceived(AccountDataModel model) {
		synchronized (model) {
			if (model.optionRatios != null) {
				for (Map.Entry<Integer, Double> e : model.optionRatios.entrySet()) {
					if (!model.ratios.containsKey(e.getKey())) {
						model.ratios.put(e.getKey(), e.getValue());
					}
				}
			}
		}
	}

	/** The amount each account holds in the model's symbol. */
	static void applyPositions(AccountDataModel model, CurrencyPositionMap records) {
		synchronized (model) {
			model.symbolPositions = records;
		}
		log(model, "positions in the model %s", new Object[] { records });
	}

	static void handleNoPositions(AccountDataModel model) {
		log(model, "no account holds the model yet", new Object[0]);
	}

	static void update(AccountDataModel model) {
		model.dataReceived();
	}

	static void onDataReceived(AccountDataModel model) {
		model.dataReceived();
	}

	static void processContracts(AccountDataModel model, Model m, HashMap first, HashMap second) {
		model.contractsChecked(first, second);
	}

	/** The pair of the currency asked the other way round, once. */
	static void retryCurrencyRequest(AccountDataModel model, String requestKey, String currency, CurrencyDataCallback callback) {
		String base = AppContext.getInstance().getAccount().getBaseCurrency();
		String reversed = base + "." + currency;
		log(model, "retry %s as %s", new Object[] { requestKey, reversed });
		AppContext.getInstance().getArticleLookup().requestArticle(reversed, "CASH", callback);
	}

	static void schedule(AccountDataModel model, RatioDispatchTask task) {
		model.owner.runAsync(task);
	}

	static void applyRatios(AccountDataModel model, Model m, Map ratios) {
		model.ratiosApplied(m, ratios);
	}

	static void log(AccountDataModel model, String msg, Object[] args) {
		ChartUtils.log("I" + model.owner.getId() + "-" + model.getId() + " " + msg, args);
	}
}
