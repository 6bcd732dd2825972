package portfolio.model;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import jalrotor.CashLine;
import jalrotor.SubAccount;
import jalrotor.def.AccountSpec;
import jalrotor.models.Callback;
import jclient.Account;
import jclient.AppContext;
import jclient.Article;
import jclient.Queue;
import jcolumn.style.StyleDecoratedRenderer;
import jfix.SecType;
import jutils.ChartUtils;
import app.AccountPosition;

/**
 * The holdings of one account in one model, priced: the value of each position at its price, and
 * the cash. It is made from the account model on the event thread: every position asks for its
 * price, and every cash line in another currency than the account's looks up the pair to its base
 * currency. Once nothing is pending, it hands itself to the callback.
 */
public class PortfolioModel {
	/** Cash balances of the accounts by account and currency, from the account models priced. */
	private static final Map<String, Map<String, Double>> BALANCES = new HashMap<String, Map<String, Double>>();

	private final AccountModel account;
	private final InvestmentModel owner;
	private final Callback<PortfolioModel> callback;
	private final Map<Integer, Double> amounts = Collections.synchronizedMap(new HashMap<Integer, Double>());
	private final Map<Integer, Double> prices = Collections.synchronizedMap(new HashMap<Integer, Double>());
	private final Map<Integer, Article> contracts = Collections.synchronizedMap(new LinkedHashMap<Integer, Article>());
	private final Set<Object> pendingLookups = Collections.synchronizedSet(new HashSet<Object>());
	private final Set<Object> pendingPriceRequests = Collections.synchronizedSet(new HashSet<Object>());
	private double cash;
	private boolean started;
	private boolean done;

	/** Gives the cash of an account in a currency. */
	public interface BalanceProvider {
		double getBalance(String accountKey, String currency);
	}

	PortfolioModel(AccountModel account, InvestmentModel owner, Callback<PortfolioModel> callback) {
		this.account = account;
		this.owner = owner;
		this.callback = callback;
		getQueue().post(new Runnable() {
			@Override
			public void run() {
				start();
			}
		});
	}

	private void start() {
		String base = getAccount().getBaseCurrency();
		for (SubAccount line : account.getSubAccounts()) {
			if (line.isCash()) {
				putBalance(line.getAccountKey(), line.getCurrency(), line.getAmount());
			}
		}
		for (AccountPosition line : account.getTransfers()) {
			Article contract = line.getArticle();
			if (line.getSecType() == SecType.CASH || contract == null) {
				if (ChartUtils.isSame(line.getCurrency(), base)) {
					cash += line.getAmount();
				} else {
					CashPositionLookup lookup = new CashPositionLookup(this, line, line.getAmount());
					pendingLookups.add(lookup);
					owner.getSymbolEntry(line.getCurrency()).addListener(lookup);
				}
			} else {
				pendingPriceRequests.add(new QuotePriceRequest(this, contract, line));
			}
		}
		for (SubAccount line : account.getSubAccounts()) {
			if (!line.isCash() || "BASE".equals(line.getCurrency())) {
				continue;
			}
			if (ChartUtils.isSame(line.getCurrency(), base)) {
				cash += line.getAmount();
			} else {
				CashCurrencyLookup lookup = new CashCurrencyLookup(this, (CashLine) line);
				pendingLookups.add(lookup);
				owner.getSymbolEntry(line.getCurrency()).addListener(lookup);
			}
		}
		started = true;
		checkDone();
	}

	/** Hands the model on once it started and no price or lookup is pending; only once. */
	void checkDone() {
		if (!started || done || !pendingLookups.isEmpty() || !pendingPriceRequests.isEmpty()) {
			return;
		}
		done = true;
		log(this, "done %s value %s cash %s", new Object[] { getName(), getTotalValue(), cash });
		callback.execute(this);
	}

	public String getName() {
		return String.valueOf(account.getAccount());
	}

	public AccountSpec getAccountSpec() {
		return account.getAccount();
	}

	public AccountModel getAccountModel() {
		return account;
	}

	/** The value of each position by contract id, in the account's currency. */
	public Map<Integer, Double> getPositions() {
		Map<Integer, Double> values = new LinkedHashMap<Integer, Double>();
		synchronized (amounts) {
			for (Map.Entry<Integer, Double> e : amounts.entrySet()) {
				Article contract = contracts.get(e.getKey());
				Double price = prices.get(e.getKey());
				double p = price != null ? price.doubleValue() : contract == null ? Double.MAX_VALUE : owner.getPrice(contract);
				if (p == Double.MAX_VALUE) {
					continue;
				}
				int multiplier = contract == null || contract.getMultiplier() == 0 ? 1 : contract.getMultiplier();
				values.put(e.getKey(), e.getValue() * p * multiplier);
			}
		}
		return values;
	}

	public Article getContract(Integer conid) {
		return contracts.get(conid);
	}

	public double getCash() {
		return cash;
	}

	/** The value of the positions and the cash. */
	public double getTotalValue() {
		double total = cash;
		for (Double value : getPositions().values()) {
			total += value.doubleValue();
		}
		return total;
	}

	/** Keeps the quote's contract up to date for the investment. */
	void track(Article quote) {
		owner.subscribe(quote);
	}

	@Override
	public String toString() {
		return "PM[" + getName() + "]";
	}

	private static synchronized void putBalance(String accountKey, String currency, double amount) {
		Map<String, Double> byCurrency = BALANCES.get(accountKey);
		if (byCurrency == null) {
			byCurrency = new HashMap<String, Double>();
			BALANCES.put(accountKey, byCurrency);
		}
		byCurrency.put(currency, amount);
	}

	// Accessors for the package's lookup and request classes.

	static BalanceProvider getBalanceProvider() {
		return new BalanceProvider() {
			@Override
			public double getBalance(String accountKey, String currency) {
				synchronized (PortfolioModel.class) {
					Map<String, Double> byCurrency = BALANCES.get(accountKey);
					Double amount = byCurrency == null ? null : byCurrency.get(currency);
					return amount == null ? 0.0 : amount.doubleValue();
				}
			}
		};
	}

	static Account getAccount() {
		return AppContext.getInstance().getAccount();
	}

	static AppContext getClient() {
		return AppContext.getInstance();
	}

	static Queue getQueue() {
		return AppContext.getInstance().getQueue();
	}

	static String describe(Article quote) {
		return quote == null ? "null" : StyleDecoratedRenderer.getTextContractDesc(quote);
	}

	static void log(PortfolioModel model, String msg, Object[] args) {
		ChartUtils.log(model + " " + msg, args);
	}

	static Map getAmounts(PortfolioModel model) {
		return model.amounts;
	}

	static Map getContracts(PortfolioModel model) {
		return model.contracts;
	}

	static Set getPendingLookups(PortfolioModel model) {
		return model.pendingLookups;
	}

	static Set getPendingPriceRequests(PortfolioModel model) {
		return model.pendingPriceRequests;
	}

	static PortfolioModel getQuoteTracker(PortfolioModel model) {
		return model;
	}

	static double getCash(PortfolioModel model) {
		return model.cash;
	}

	static void adjustCash(PortfolioModel model, double amount) {
		model.cash += amount;
	}

	/** A contract the model holds an amount of: its price is asked for before the model is done. */
	static void addContract(PortfolioModel model, Article quote) {
		model.contracts.put(quote.getConid(), quote);
		model.pendingPriceRequests.add(new ModelPriceRequest(model, quote));
	}

	static void priceReceived(PortfolioModel model, AccountPosition line, double price) {
		model.contracts.put(line.getConid(), line.getArticle());
		model.amounts.put(line.getConid(), line.getQuantity());
		model.prices.put(line.getConid(), price);
		model.checkDone();
	}

	/** A position without a price is left out of the model's value. */
	static void priceFailed(PortfolioModel model, Article quote) {
		ChartUtils.warn("No price for " + describe(quote) + " in " + model.getName());
		model.checkDone();
	}
}
