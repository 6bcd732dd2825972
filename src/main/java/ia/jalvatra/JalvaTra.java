package ia.jalvatra;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.util.Destroyable;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ManagerSupplier;
import app.PortfolioAnalyzer;
import app.PortfolioService;
import app.TaskScheduler;
import app.dependency.ContractDependencies;
import app.dependency.PrimaryUndNode;
import app.dependency.TpsChainNode;

import ia.ref.BetaSupport;
import ia.ref.RefCache;
import ia.var.VarInfo;

import jalvatra.api.JalvaTraITF;

import jclient.AppContext;
import jclient.Account;

import jfix.SecType;

import jutils.NamedThreadFactory;

import var.TheoreticalPriceCache;
import var.VolatilityCache;

import calvarel.ia.TheoreticalPriceSet;

/**
 * The analysis engine of a risk session: it runs the portfolio events on its feed thread, keeps
 * the portfolios it quotes, the price sets its contracts' chains bring, and the contract
 * subscriptions; its controller is on while the risk workspace is active.
 */
public class JalvaTra implements JalvaTraITF, Destroyable {

	/** Switches the engine's feed on and off. */
	public static final class Controller {
		private volatile boolean active;

		public void setActive(boolean active) {
			this.active = active;
		}

		public boolean isActive() {
			return active;
		}
	}

	/** The kinds of contract whose underlying goes into a contract hierarchy. */
	private static final Set<SecType> DERIVATIVE_TYPES = new HashSet<SecType>(Arrays.asList(SecType.OPT, SecType.FUT, SecType.FOP, SecType.WAR, SecType.IOPT));

	final ContractDependencies contracts;
	final TpsChainNode tpsChain;
	final PrimaryUndNode primaryUnd;
	final RefCache refCache;
	private final PortfolioService portfolioService;
	private final Controller controller = new Controller();
	private final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("JalvaTra-Feed", true));
	private final TaskScheduler scheduler = new TaskScheduler();
	private final Subscriptions subscriptions;
	private final List<BatchListener> batchListeners = new CopyOnWriteArrayList<BatchListener>();
	private final Map<String, QuotePortfolio> portfolios = new ConcurrentHashMap<String, QuotePortfolio>();
	private final Map<ContractID, TheoreticalPriceSet> priceSets = new ConcurrentHashMap<ContractID, TheoreticalPriceSet>();

	public JalvaTra(PortfolioService portfolioService, VolatilityCache volatilities, ContractDependencies contracts, TheoreticalPriceCache prices, TpsChainNode tpsChain,
			VarInfo varInfo, RefCache refCache, PrimaryUndNode primaryUnd, BetaSupport betas) {
		this.portfolioService = portfolioService;
		this.contracts = contracts;
		this.tpsChain = tpsChain;
		this.primaryUnd = primaryUnd;
		this.refCache = refCache;
		this.subscriptions = new Subscriptions(contracts);
		tpsChain.setPriceSet(this);
	}

	public Controller getController() {
		return controller;
	}

	public boolean isStarted() {
		return controller.isActive();
	}

	/** The feed thread, on which portfolio events and contract batches run. */
	public ExecutorService getExecutor() {
		return executor;
	}

	public TaskScheduler getScheduler() {
		return scheduler;
	}

	public Subscriptions getSubscriptions() {
		return subscriptions;
	}

	/** Where a contract hierarchy finds the contracts. */
	public ContractDependencies getHierarchySource() {
		return contracts;
	}

	/** The kinds of contract whose underlying a hierarchy adds. */
	public Set<SecType> getHierarchyOptions() {
		return DERIVATIVE_TYPES;
	}

	public ModelCalculator createModelCalculator(PortfolioAnalyzer analyzer) {
		return new ModelCalculator(this);
	}

	public void addBatchListener(BatchListener listener) {
		batchListeners.add(listener);
	}

	public void removeBatchListener(BatchListener listener) {
		batchListeners.remove(listener);
	}

	/**
	 * Quotes the portfolio in the account's base currency and tells the batch listeners, on the
	 * portfolio thread, that it is loaded.
	 */
	public void loadPortfolio(final String name) {
		Account account = AppContext.getInstance().getAccount();
		String base = account == null ? null : account.getBaseCurrency();
		portfolios.put(name, new QuotePortfolio(Currency.valueOf(base == null ? "USD" : base)));
		portfolioService.dispatch(new Runnable() {
			public void run() {
				for (BatchListener listener : batchListeners) {
					listener.onPortfolioLoaded(name);
				}
			}
		});
	}

	/** Stops quoting the portfolio, whose analyzer the registry dropped. */
	public void unregister(ManagerSupplier registry, String name) {
		portfolios.remove(name);
	}

	public QuotePortfolio getPortfolio(String name) {
		return portfolios.get(name);
	}

	/** Keeps the price set that a contract's chain brought. */
	public void addPrices(TheoreticalPriceSet set) {
		priceSets.put(set.getConid(), set);
	}

	public void destroy() {
		controller.setActive(false);
		executor.shutdownNow();
		scheduler.shutdown();
		batchListeners.clear();
		portfolios.clear();
		priceSets.clear();
	}
}
