/*
 * Computes spread-analyzer risk navigation by fetching option prices for a contract hierarchy,
 * optionally fetching volatilities, and handing results to callback objects. requestScans expands
 * a lead contract into its components and answers through PositionSnapshotCallback. requestRiskNav
 * builds PriceScanParams and sends combos through one fetch per leg and other contracts through a
 * single fetch. Each fetch goes through scanAndRespond, which runs an OptionPriceFetcher on the
 * worker executor with this instance's scan registry. handleScanResponse then either requests
 * volatilities through ContractScanHandler or passes an empty map on. Registered listeners keep
 * the registry alive; the last unregister clears it.
 */
package com.ib.chart.spreadanalyzer.business;

import com.ib.chart.spreadanalyzer.EcHierarchy;
import com.ib.chart.spreadanalyzer.OptionPriceFetcher;
import com.ib.chart.spreadanalyzer.SpreadAnalyzerUtils;
import com.ib.chart.spreadanalyzer.SpreadPosition;
import com.ib.chart.spreadanalyzer.SpreadQuote;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;

import feature.probabilitylab.positions.PositionAdjustments;
import feature.probabilitylab.positions.PositionTracker;
import feature.spreadanalyzer.SpreadAnalyzerState;

import ia.jalvatra.AssetTypeMapper;

import iserver.ServerContext;

import jalrotor.models.ResultCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import jclient.AppContext;
import jclient.Article;
import jclient.record.KeepAlivePreference;

import jcomb.ActivityMonitorWidget;
import jcomb.ComboLeg;

import jfix.SecType;

import jutils.CancelFlag;
import jutils.ChartLogWriter;
import jutils.ChartLogger;
import jutils.ChartUtils;
import jutils.Iterables;
import jutils.NamedThreadFactory;
import jutils.collection.CollectionUtils;
import jutils.pattern.Constants;
import jutils.thread.AsyncOperation;
import jutils.thread.AsyncRequests;

import sollerex.AggregatedPricescanRequestIf;
import sollerex.AggregatedPricescanResponseIf;
import sollerex.BasicPositionIf;
import sollerex.ContractParameterIf;

import jutils.ListenerSet;

public class SpreadAnalyzerRiskNav implements RiskNavProvider {

	public static final double DEFAULT_SCAN_STEP = 0.3;
	public static final double DEFAULT_SCAN_RANGE = 10;

	/**
	 * Keep-alive preference used when reading the short leg's quote in handleScanResponse.
	 */
	private static final KeepAlivePreference PREFERENCE = KeepAlivePreference.AS_IS;

	private static final int MAX_POOL_SIZE = 100;
	/**
	 * Created lazily, shared by every instance and guarded by the class monitor.
	 */
	private static ExecutorService workerPool = null;
	/**
	 * A non-empty set counts as registered; the removal that empties it purges the scan registry.
	 */
	private final ListenerSet<Object> listeners = new ListenerSet<Object>();
	/**
	 * ContractScanHandler has no fields, so one instance serves every volatility request.
	 */
	private static final AsyncOperation<SpreadQuote, VolatilityResult> scanRunner =
			new ContractScanHandler();
	/**
	 * Passed to every fetch and hierarchy this instance creates, and cleared by purge.
	 */
	private final SpreadAnalyzerManager scanRegistry = new SpreadAnalyzerManager();

	public static ExecutorService getWorkerExecutor() {
		// Outside test mode, a server that uses a shared executor supplies it; otherwise the one
		// lazily built pool is returned. It is built under the class lock so that concurrent first
		// calls create only one.
		boolean skipElse = SpreadAnalyzerBase.testMode;
		ServerContext server = ServerContext.getInstance();
		if (!skipElse) {
			if (server.usesSharedExecutor()) {
				server = ServerContext.getInstance();
				return server.getSharedExecutor();
			} else {
				synchronized (SpreadAnalyzerRiskNav.class) {
					if (!skipElse) {
						if (workerPool == null) {
							// The pool grows from 1 to MAX_POOL_SIZE threads and idle extra
							// threads end after 20 seconds. A SynchronousQueue holds no tasks, so
							// a submission made while all 100 threads are busy is rejected by
							// ThreadPoolExecutor's default abort policy.
							workerPool = new ThreadPoolExecutor(1, MAX_POOL_SIZE, 20,
									TimeUnit.SECONDS, new SynchronousQueue<Runnable>(),
									new NamedThreadFactory("RiskNavInterfaceWorker", true));
						}
					}
				}
				return workerPool;
			}
		}
		return server.getSharedExecutor();
	}

	/**
	 * Requests the price scans for the given request.
	 * 
	 * @param callback
	 *            The callback to dispatch result to
	 * @param request
	 *            needed parameters
	 */
	@Override
	public void requestRiskNav(ResultCallback<SpreadAnalyzerResponse> callback,
			PositionTracker positions, SpreadAnalyzerRequest request) {
		
		ChartLogger.log(ChartLogWriter.DebugArea.SPREAD_ANALYZER, Level.FINEST, this,
				"SpreadAnalyzerRiskNav requesting price scans for request:", request);
		// The request's own hierarchy serves both as the analyzer and, through its listener, as
		// the progress observer.
		requestSpreadScans(callback, positions, request, request.getHierarchy(), request.getHierarchy()
				.getListener());
	}

	private void requestSpreadScans(final ResultCallback<SpreadAnalyzerResponse> callback,
			PositionTracker positions, final SpreadAnalyzerRequest request,
			EcHierarchy subAnalyzer, SpreadAnalyzerState observer) {
		final Article primary = request.getEC();
		// PricescanReadyListener, built with this request, its primary contract and the caller's
		// callback, is the ready handler passed down for this scan.
		requestPriceScanFor(positions, subAnalyzer, new PricescanReadyListener(this,
				request, subAnalyzer, primary, callback), new PriceScanParams(
				request), observer);
	}

	private static void handleScanResponse(final EcHierarchy subAnalyzer,
			final AggregatedPricescanResponseIf response,
			final List<BasicPositionIf> scans, final PriceScanParams params) {

		boolean skipElse = SpreadAnalyzerBase.testMode;
		final ResultCallback<Map<Article, VolatilityResult>> callback = 
				new VolatilityReadyCallback(params, response, subAnalyzer, scans);

		// a single position of size zero counts as empty
		int size = scans.size();
		if (!skipElse) {
			if (size == 1) {
				size = scans.get(0).getSize().intValue();
				if (size == 0) {
					size = 1;
				} else {
					size = 0;
				}
			} else {
				size = 0;
			}
		}
		// An empty scan list is not treated as empty here. One position of size 0 gives size 1 and
		// empty true, one position of size 5 gives 0 and false, and no positions also gives 0 and
		// false.
		boolean empty = size != 0;
		
		Article shortLeg = params.getShortContract();

		boolean passEmpty = Article.isNull(shortLeg);
		// Outside test mode the initial value is replaced. Volatilities are skipped when a short
		// leg exists but its quote is empty, or when the scans counted as empty. A short leg that
		// Article.isNull reports does not skip them by itself.
		if (!skipElse) {
			if (!passEmpty
					&& shortLeg.getMarketData().getQuote(PREFERENCE).isEmpty()) {
				passEmpty = true;
			} else {
				passEmpty = empty;
			}
		}
		
		if (!passEmpty) {
			ChartLogger.log(ChartLogWriter.DebugArea.SPREAD_ANALYZER, Level.FINEST, SpreadAnalyzerRiskNav.class,
					"Querying volatilities for parameters:", params);
			fetchVolatilities(subAnalyzer, callback, params.getExpiry());
		} else {
			ChartLogger.log(ChartLogWriter.DebugArea.SPREAD_ANALYZER, Level.FINEST, SpreadAnalyzerRiskNav.class,
					"Passing empty as Volatilities for parameters:", params);
			// The callback is still answered, with an empty map, so the response flow continues
			// without volatilities.
			callback.execute(Collections
					.<Article, VolatilityResult> emptyMap());
			if (!skipElse) return;
			
			ChartLogger.log(ChartLogWriter.DebugArea.SPREAD_ANALYZER, Level.FINEST, SpreadAnalyzerRiskNav.class,
					"Querying volatilities for parameters:", params);
			fetchVolatilities(subAnalyzer, callback, params.getExpiry());
		}
	}

	/*
	 * Picks the best ranked contract and returns its preferred contract.
	 */
	private static Article selectContract(Iterable<Article> collection) {
		Article bestContract = Iterables.best(collection, Article.PREFERENCE_ORDER).getLeadContract();
		return bestContract;
	}

	private static Article selectPreferredContract(Iterable<Article> collection) {
		// A best-ranked contract of the lead security type is returned as is; any other best
		// contract is replaced by its lead contract through selectContract.
		Article bestContract = Iterables.best(collection, Article.PREFERENCE_ORDER);
		if (SecType.LEAD_TYPE == bestContract.getSecType()) {
			return bestContract;
		}
		return selectContract(collection);
	}

	private void requestPriceScanFor(PositionTracker positions, EcHierarchy analyzer,
			AggregatedPricescanResponseIf ready, PriceScanParams params,
			SpreadAnalyzerState observer) {
		boolean testMode = SpreadAnalyzerBase.testMode;

		ChartLogger.log(ChartLogWriter.DebugArea.SPREAD_ANALYZER, Level.FINEST, this,
				"requestPriceScan for:", params);
		// Combo long contracts leave here for per-leg scans; every other contract is scanned as
		// one position.
		if (!testMode) {
			if (params.getLongContract().isCombo()) {
				ChartLogger.log(ChartLogWriter.DebugArea.SPREAD_ANALYZER, Level.FINEST, this, "Is combo");
				requestComboScans(positions, analyzer, ready, params, observer);
				if (!testMode) return;
			}
			ChartLogger.log(ChartLogWriter.DebugArea.SPREAD_ANALYZER, Level.FINEST, this, "Is non combo");
		}
		BasicPositionIf position = params.getPosition();
		boolean skipList = testMode;
		if (!skipList) {
			if (position == null) {
				// If this error report returns, the scan proceeds with an empty position list.
				ChartUtils.error("position can not be null", true);
			}
		}
		List<BasicPositionIf> scans;
		if (position == null) {
			scans = Collections.emptyList();
		} else {
			scans = CollectionUtils.listOf(position);
		}
		EcHierarchyCallback callback = new EcHierarchyCallback(this, 
				params, ready, scans);
		// The long contract's components, indexed by conid, are fetched together as one set.
		Collection<Article> longContract = OptionPriceFetcher
				.indexByConid(params.getLongContract()).values();
		scanAndRespond(callback, analyzer,
				new HashSet<Article>(longContract), observer);
	}

	private void requestComboScans(PositionTracker positions, EcHierarchy analyzer,
			AggregatedPricescanResponseIf resultConverter,
			PriceScanParams scanParams, SpreadAnalyzerState observer) {
		boolean skipElse = SpreadAnalyzerBase.testMode;
		Article comboContract = scanParams.getLongContract();
		int multiplier = scanParams.getMultiplier();
		// The combo path needs a non-null position, because its size scales every leg.
		int size = scanParams.getPosition().getSize().intValue();
		Map<Integer, Article> toFetch = OptionPriceFetcher.indexByConid(
				comboContract);
		if (!skipElse) {
			// Without a position tracker, the strategy size falls back to the combo's own
			// quantity, and bounds and fixed flags stay empty.
			if(positions != null) {
				positions.addContract(comboContract, toFetch, size);
			}
			analyzer.addAll(toFetch);
		}
		List<BasicPositionIf> snapshot = new ArrayList<BasicPositionIf>();
		ActivityMonitorWidget monitor = comboContract.getCombo();
		boolean skipTo = skipElse;
		int comboSize = 0;
		if (!skipTo) {
			if (positions == null) {
				comboSize = monitor.getQuantity();
			} else {
				comboSize = positions.getStrategySize(comboContract, size);
			}
		}
		else comboSize = positions.getStrategySize(comboContract, size);
		int strategySize = comboSize;

		PositionAdjustments allAdjustments;
		if (!skipElse) {
			if (positions == null) {
				allAdjustments = null;
			} else {
				allAdjustments = positions.getAdjustments(comboContract, size);
			}
		}
		else allAdjustments = positions.getAdjustments(comboContract, size);
		PositionAdjustments strategyAdjustments = allAdjustments;

		Collection<Article> legs = toFetch.values();
		for (Article oc : legs) {
			ComboLeg strategyLeg = monitor.findLeg(oc.getConid());
			int legTotal = 0;
			if (strategyLeg != null) {
				// Rounded leg quantity, for example size 3 with a leg ratio of 2 gives 6; a leg
				// that the combo does not list gets 0.
				legTotal = (int) Math.round(size * strategyLeg.getRatio());
			}
			Integer snapshotAdjustment = null;
			if (!skipElse) {
				if (strategyAdjustments == null) {
					snapshotAdjustment = null;
				} else {
					snapshotAdjustment = strategyAdjustments.getLowerBounds().get(oc);
				}
			} else snapshotAdjustment = strategyAdjustments.getLowerBounds().get(oc);
			Integer lowerBoundAdjustment = snapshotAdjustment;
			if (!skipElse) {
				if (strategyAdjustments == null) {
					snapshotAdjustment = null;
				} else {
					snapshotAdjustment = strategyAdjustments.getUpperBounds().get(oc);
				}
			} else snapshotAdjustment = strategyAdjustments.getUpperBounds().get(oc);
			Integer upperBoundAdjustment = snapshotAdjustment;
			boolean skipTo2 = skipElse;
			boolean fixedSnapshot = false;
			if (!skipTo2) {
				if (strategyAdjustments == null) {
					fixedSnapshot = false;
				} else {
					fixedSnapshot = strategyAdjustments.getFixedContracts().contains(oc);
				}
			}
			else fixedSnapshot = strategyAdjustments.getFixedContracts().contains(oc);
			boolean fixedQuantity = fixedSnapshot;
			// Each leg starts its own fetch over the full set of legs. The per-leg collectors
			// share one snapshot list, the strategy size and the result converter.
			scanAndRespond(new LegResultCollector(this, oc, fixedQuantity, strategyLeg, 
					legTotal, multiplier, lowerBoundAdjustment, upperBoundAdjustment, snapshot,
					strategySize, resultConverter, scanParams), analyzer,
				new HashSet<Article>(toFetch.values()), observer);
			if (skipElse) return;
		}
	}

	private synchronized OptionPriceFetcher createScanner(final Set<Article> leaves) {
		return new OptionPriceFetcher(leaves, getWorkerExecutor());
	}

	private void scanAndRespond(
			ResultCallback<EcHierarchy> callback,
			EcHierarchy leafContracts, Set<Article> contracts, SpreadAnalyzerState observer) {
		try {
			// Failures while creating or starting the fetch are only logged, and nothing here
			// reports them to the callback.
			OptionPriceFetcher fetcher = createScanner(contracts);
			// ChainedEcCallback links the fetched prices back to the hierarchy before the caller's
			// callback is reached.
			ChainedEcCallback ready = new ChainedEcCallback(this, leafContracts, 
					callback);
			fetcher.fetchPrices(ready, scanRegistry, observer);
		} catch (Exception e) {
			ChartUtils.logException(e);
		}
	}

	/**
	 * Resolves the lead contract among the given contracts.
	 * 
	 * @param contracts
	 * @param callback
	 */
	public void resolveContracts(Set<Article> contracts,
			ResultCallback<Article> callback) {
		// Indexing by conid drops null contracts and collapses duplicates before the lead contract
		// is chosen. The callback runs on the calling thread.
		Map<Integer, Article> contractIds = OptionPriceFetcher
		.indexNonNullByConid(contracts);
		Article bestContract = SpreadAnalyzerUtils.resolveLeadContract(contractIds.values());
		callback.execute(bestContract);
	}

	/**
	 * Builds the spread hierarchy of the given contracts and passes it to the callback.
	 * 
	 * @param allContracts
	 *            The contracts to analyze
	 * @param observer
	 *            Can be notified of the progress
	 */
	public void analyzeSpreads(Set<Article> allContracts,
			ResultCallback<EcHierarchy> callback, SpreadAnalyzerState observer) {
			Map<Integer, Article> contractIds = OptionPriceFetcher
				.indexNonNullByConid(allContracts);

			// The hierarchy is built with this instance's scan registry, so purge also clears what
			// it registers.
			new EcHierarchy(contractIds, observer, scanRegistry).fetchHierarchy(callback);
	}

	@Override
	public void requestScans(ResultCallback<SpreadAnalyzerRequest> callback,
			PositionTracker positions, Article leadContract, Expiry expiry,
			int pricescanSize, double price, SpreadAnalyzerState observer) {

		boolean skipElse = SpreadAnalyzerBase.testMode;
		EcHierarchy listenerAttached = new EcHierarchy(observer, 
				scanRegistry);
		// The lead contract is expanded into its components by conid. The tracker, when present,
		// records them with pricescanSize before the fetch starts.
		Map<Integer, Article> allContracts = 
				OptionPriceFetcher.indexByConid(leadContract);
		int size = 1;
		boolean snapshotInitialized = skipElse;
		if (!snapshotInitialized) {
			if (positions != null) {
				positions.addContract(leadContract, allContracts, pricescanSize);
			}
		}
		else positions.addContract(leadContract, allContracts, pricescanSize);
		Set<Article> matchingContracts = new HashSet<Article>(
				allContracts.values());
		// Adding the components to the hierarchy before scanning lets the fetch results be matched
		// to them.
		listenerAttached.addAll(allContracts);
		scanAndRespond(
				new PositionSnapshotCallback(this, listenerAttached, 
						positions, leadContract, pricescanSize, expiry, price, callback),
				listenerAttached, matchingContracts, observer);
	}

	public synchronized void register(Object listener) {
		listeners.add(listener);
	}

	public synchronized void unregister(Object listener) {
		// Outside test mode, removing the last listener purges the scan registry.
		listeners.remove(listener);
		boolean empty = SpreadAnalyzerBase.testMode;
		if (!empty) {
			empty = !CollectionUtils.hasElements(listeners);
		}
		if (empty) {
			purge();
		}
	}

	public synchronized boolean isRegistered() {
		int size = listeners.size();
		// Outside test mode any non-empty listener set counts as registered.
		if (!SpreadAnalyzerBase.testMode) {
			size = size > 0 ? 1 : 0;
		}
		return (size & 1) != 0;
	}

	@Override
	public void purge() {
		// Clearing happens under the registry's monitor, so it does not interleave with other code
		// synchronizing on the same registry.
		synchronized (scanRegistry) {
			SpreadAnalyzerManager.runClearAll(scanRegistry);
		}
	}

	private SpreadPosition createResult(final SpreadQuote quote,
			final int pricescanId, int size, int adjustedSize) {
		Article contract = quote.getContract();
		// The quantity scales the scan step by the base size and then adds the adjustment; for
		// example, scan id 3, size 2 and adjustment 1 give 7.
		int newSize = pricescanId * size + adjustedSize;
		double price = SpreadAnalyzerUtils.getPnlPrice(quote, newSize);
		return new SpreadPosition(contract, price, newSize, contract.getMultiplier());
	}

	public static Contract.AssetType toAssetType(SecType secType) {
		return AssetTypeMapper.map(secType);
	}

	private static ContractParameterIf
	createContractParameter(EcHierarchy replyIndex, ContractID leaf) {
		return new ContractParameterAdapter(replyIndex, leaf);
	}

	private static Article findContract(ContractID contractId) {
		return AppContext.instance().getContracts().byConid(contractId.getConid());
	}

	private static AggregatedPricescanRequestIf createRequest(EcHierarchy replyIndex, Map<Article, VolatilityResult> volatilities, 
			List<BasicPositionIf> scans, PriceScanParams params) {
		// Exchanges are rebuilt on the hierarchy before PricescanRequest wraps it with params,
		// scans and volatilities.
		replyIndex.rebuildExchanges();
		return new PricescanRequest(replyIndex, params, scans, volatilities);
	}

	/**
	 * Requests volatilities for the contracts of the hierarchy that have an
	 * option model and do not expire on the day of the given expiry.
	 * 
	 * @param callback
	 *            Receives the volatilities by contract.
	 */
	private static void fetchVolatilities(EcHierarchy replyIndex,
			final ResultCallback<Map<Article, VolatilityResult>> callback, 
			Expiry expiry) {
		boolean skipElse = SpreadAnalyzerBase.testMode;
		// Keyed by quote, and concurrent because the handlers may finish on other threads.
		final ConcurrentHashMap<SpreadQuote, VolatilityResult> fromSpreadScan = new ConcurrentHashMap<SpreadQuote, VolatilityResult>();
		List<SpreadQuote> requestContracts = new ArrayList<SpreadQuote>();
		for (Article contract : replyIndex.getDirectEcs()) {

			Expiry expiration = SpreadAnalyzerUtils.expiryOf(contract);
			if (SpreadAnalyzerUtils.sameDay(expiry, expiration)) {
				continue;
			}

			boolean hasOptionModel = contract.getSecType().hasOptionModel();
			if (!skipElse) {
				if (!hasOptionModel) {
					continue;
				}
				requestContracts.add(replyIndex.getSpreadQuote(contract));
			}
			// Outside test mode the loop visits every direct contract; in test mode it stops after
			// the first one that is not skipped.
			if (skipElse) break;
		}

		final CancelFlag finalize = new CancelFlag();

		// Given as the completion step, it rekeys the results by contract and destroys the cancel
		// flag before calling back.
		Runnable onDone = new VolatilityMapCopier(fromSpreadScan, finalize,
				callback);

		AsyncRequests.requestAll(scanRunner, requestContracts, fromSpreadScan,
				Constants.DEFAULT, onDone, finalize, TimeUnit.MILLISECONDS, 100);
	}

	static KeepAlivePreference getPreference() {
		return PREFERENCE;
	}

	/**
	 * Package-level accessors give other classes in the package access to private members, without
	 * adding logic.
	 */
	static SpreadAnalyzerManager scanRegistryOf(SpreadAnalyzerRiskNav riskNav) {
		return riskNav.scanRegistry;
	}

	static AggregatedPricescanRequestIf createRequestOf(EcHierarchy replyIndex, Map volatilities,
			List scans, PriceScanParams params) {
		return createRequest(replyIndex, volatilities, scans, params);
	}

	static void handleScanResponseOf(EcHierarchy subAnalyzer,
			AggregatedPricescanResponseIf response, List scans, PriceScanParams params) {
		handleScanResponse(subAnalyzer, response, scans, params);
	}

	static SpreadPosition createResultOf(SpreadAnalyzerRiskNav riskNav, SpreadQuote quote,
			int pricescanId, int size, int adjustedSize) {
		return riskNav.createResult(quote, pricescanId, size, adjustedSize);
	}

	static Article selectContractOf(Iterable collection) {
		return selectContract(collection);
	}

	static Article selectPreferredContractOf(Iterable collection) {
		return selectPreferredContract(collection);
	}

	static ContractParameterIf createContractParameterOf(EcHierarchy replyIndex, ContractID leaf) {
		return createContractParameter(replyIndex, leaf);
	}

	static Article findContractOf(ContractID contractId) {
		return findContract(contractId);
	}
}
