/*
 * Drives the spread analyzer's price loading. fetchPrices runs a FetchTask on the supplied
 * executor with a FetchCallback as its continuation, and that continuation calls waitForPrices
 * with a runnable that hands the hierarchy to the caller. Each request goes to a contract's
 * MarketRecord with a 5000 ms timeout and a listener that writes into the contract's
 * SpreadAnalyzerManager entry through the store helpers. Static package-level bridges let those
 * listener classes reach the private methods, and the public static testMode flag changes
 * branching here and across the package.
 */
package com.ib.chart.spreadanalyzer;

import com.ib.chart.spreadanalyzer.business.SpreadAnalyzerManager;

import feature.spreadanalyzer.SpreadAnalyzerState;

import solleza.data.MarkerPrice;

import jalrotor.models.ResultCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;

import jclient.AppContext;
import jclient.Article;
import jclient.MarketRecord;
import jclient.PriceFetcher;
import jclient.PriceType;
import jclient.record.HistVolRecord;
import jclient.record.KeepAlivePreference;
import jclient.record.TickRecord;

import jcomb.ComboLeg;

import jutils.ChartLogWriter;
import jutils.ChartUtils;
import jutils.collection.CollectionUtils;

/**
 * Fetch model prices for nodes in the EC Hierarchy.
 */
@SuppressWarnings("unchecked")
public class OptionPriceFetcher implements PriceFetcher {


  /**
   * Single shared AppContext, used by requestSmartContract and by PriceLogListener for the P&L
   * model.
   */
  static AppContext getClient() {
    return AppContext.getInstance();
  }

	/**
	 * One minute, as 60 × 1000 milliseconds; the requests in this class pass their own 5000 ms
	 * timeout.
	 */
	public static final long DEFAULT_TIMEOUT_MS = 60 * 1000;

  /**
   * Built once at construction; it decides equals and hashCode and is exposed to the package by
   * contractsOf.
   */
  private final Map<Integer, Article> contractsById;

  private final ExecutorService executor;

  final static int PRICE_WAIT_MS = 2 * 1000;

  public OptionPriceFetcher(Set<Article> contracts, ExecutorService svc) {
    // Null contracts are left out of the index, a repeated conid keeps the contract iterated last,
    // and in test mode the index stays empty.
    executor = svc;
    contractsById = indexNonNullByConid(contracts);
  }
  /**
   * Asynchronously fetch prices.
   */
  public void fetchPrices(ResultCallback<EcHierarchy> callback, SpreadAnalyzerManager store, SpreadAnalyzerState observer) {
    // The caller's callback is wrapped so a delivered hierarchy first goes through the price wait;
    // this call returns at once and the work runs on the executor.
    ResultCallback<EcHierarchy> callnext = new FetchCallback(this, store, callback);
    Runnable task = new FetchTask(this, observer, store, callnext); 
    executor.execute(task);
  }

  /**
   * Returns a map of conid to Article for the given contracts.
   */
  public static Map<Integer, Article> indexByConid(Article... ec) {
    return indexByConid(CollectionUtils.iterableOf(ec));
  }

  /**
   * Returns a map of conid to Article.
   * A combo contributes its legs instead of itself.
   */
  public static Map<Integer, Article> indexByConid(Iterable<Article> ecs) {
    // Example: a combo with legs of conid 11 and 12 plus a stock of conid 20 gives keys 11, 12 and
    // 20; a repeated conid keeps the last Article put. In test mode the loop exits at once and the
    // map is empty.
    Map<Integer, Article> map = new HashMap<Integer, Article>();
    for (final Article ec : ecs) {
      if (testMode) break;
      if (ec.isCombo()) {
        for (ComboLeg leg : ec.getLegs()) {
          final Article dec = leg.getContract();
          map.put(dec.getConid(), dec);
        }
      }
      else {
        map.put(ec.getConid(), ec);
      }
    }
    return map;
  }

  /**
   * Requests the option price of each contract.
   * @param runnable run by the completion callback
   */
  private void waitForPrices(Set<Article> ecs, final SpreadAnalyzerManager store, final Runnable runnable) {
    // The counter starts at the set size and is shared with the completion callback; outside test
    // mode each contract leads either to one request carrying that callback or, when null, to a
    // direct run of it.
    final AtomicInteger countingLatch = new AtomicInteger(ecs.size());
    Runnable callback = new SpreadFetchCompletion(this, countingLatch, ecs, store, runnable);
    jutils.ChartLogger.log( ChartLogWriter.DebugArea.SPREAD_ANALYZER, Level.FINE, "PriceWaiters start", countingLatch);
    for (Article ec : ecs) {
      // Test mode requests a price for the first contract only, then stops.
      if (testMode) {
        requestOptionPrice(ec, store, callback);
        break;
      }
      if (Article.isNull(ec)) {
        ChartUtils.logError("Error: null ec");
        callback.run();
      }
      else {
	      requestOptionPrice(ec, store, callback);
      }
    }
  }

  private void requestOptionPrice(Article ec, final SpreadAnalyzerManager store, final Runnable callback) {
  	// The AS_IS record is asked for OPT_PRICE with a 5000 ms timeout; OptionPriceHandler receives
  	// the record, contract, store and completion callback.
  	MarketRecord m = ec.getMarketData().getRecord(KeepAlivePreference.AS_IS);
    m.requestPrice(PriceType.OPT_PRICE, 5000, new OptionPriceHandler(this, m, ec, store, callback));
	}

  private static boolean allPricesReady(Set<Article> ecs) {
    // Null and non-option contracts are skipped, so an empty or option-free set counts as ready;
    // an option blocks readiness unless its record is valid, not stale and not pending. Test mode
    // instead returns the validity of the first non-null contract's record.
    for (Article ec : ecs) {
      if (!Article.isNull(ec)) {
        if (testMode) return ec.getRecord().isValid();
        if (!ec.isOption()) continue;
        MarketRecord m = ec.getRecord();
        if (!(m.isValid() && !m.isStale() && !m.isPending())) return false;
      }
    }
    return true;
  }

  private static final Article findFirstPriced(Set<Article> ecs) {
    // Returns the first non-null option in set iteration order whose record holds delayed or
    // frozen data, or null; test mode returns the first element unchecked.
    for (Article ec : ecs) {
      if (testMode) return ec;
      if (!Article.isNull(ec) && ec.isOption() && (ec.getRecord().hasDelayedData() || ec.getRecord().hasFrozenData())) return ec;
    }
    return null;
  }

  private static final Article findFirstAvailable(Set<Article> ecs) {
  	// First non-null available contract in iteration order, or null; test mode always yields null.
  	for (Article ec : ecs) {
  		if (testMode) return null;
  		if (!Article.isNull(ec) && ec.isAvailable()) return ec;
  	}
  	return null;
	}
  
  private void requestUnderlyingPrice(Article option, final Article stock, final SpreadAnalyzerManager store, final Runnable callback) {
    new NoOpOptionModelListener(this);
    // The underlying price as of the option close is requested on the option's record, and
    // UnderlyingAsOfCloseListener is given the stock to attribute it to.
    MarketRecord m = option.getRecord();
    m.requestPrice(PriceType.UNDERLYING_PRICE_AS_OF_OPT_CLOSE, 5000, new UnderlyingAsOfCloseListener(this, stock, option, store, callback));
	}
  
  /**
   * Requests delayed prices: options directly, other contracts through the first option.
   * @param runnable run by the completion callback
   */
  private void waitForDelayedPrices(Set<Article> ecs, final SpreadAnalyzerManager store, final Runnable runnable) {
    // Same counting setup as waitForPrices, with PendingCountCompletion wrapping the caller's
    // runnable.
    final AtomicInteger countingLatch = new AtomicInteger(ecs.size());
    Runnable callback = new PendingCountCompletion(this, countingLatch, runnable);
    jutils.ChartLogger.log( ChartLogWriter.DebugArea.SPREAD_ANALYZER, Level.FINE,  "Delayed Frozen Data PriceWaiters start", countingLatch);
    // Example: for the set {stock S, option O}, O gets a delayed option-price request on its own
    // record, while S gets a delayed underlying-price request issued on O's record whose result is
    // stored under S.
    for (Article ec : ecs) {
      boolean isNull = Article.isNull(ec);
      // Test mode handles only the first element: a null one gets a delayed price request, then an
      // underlying request goes through findFirstDelayed, and the loop stops.
      if (testMode) {
        if (isNull) {
          requestDelayedPrice(ec, store, callback);
        }
        requestDelayedUnderlyingPrice(findFirstDelayed(ecs), ec, store, callback);
        break;
      }
      if (isNull) {
        ChartUtils.logError("Error: null ec");
        callback.run();
        continue;
      }
      if (!ec.isOption()) {
      	// a non-option gets its delayed price through the first option
      	Article undec = findFirstDelayed(ecs);
      	requestDelayedUnderlyingPrice(undec, ec, store, callback);
      }
      else {
		    requestDelayedPrice(ec, store, callback);
      }
    }
  }

	private Article findFirstDelayed(Set<Article> ecs) {
		// The first option in set iteration order, or null if there is none; test mode returns the
		// first element whatever it is.
		for (Article r : ecs) {
			if (testMode || r.isOption()) return r;
		}
		return null;
	}

	private void requestDelayedPrice(Article ec, final SpreadAnalyzerManager store, final Runnable callback) {
		// Uses the contract's own record; DelayedFrozenOptionListener receives the store and
		// completion callback.
		MarketRecord m = ec.getRecord();
    m.requestPrice(PriceType.DELAYED_OPT_PRICE_AS_OF_OPT_CLOSE, 5000, new DelayedFrozenOptionListener(this, ec, store, callback));
	}

	private void requestDelayedUnderlyingPrice(Article option, final Article stock, final SpreadAnalyzerManager store, final Runnable callback) {
    new NoOpOptionModelObserver(this);
    // The delayed underlying price is read from the option's record; DelayedUnderlyingListener
    // stores the outcome under the stock and runs the callback on success or failure.
    MarketRecord m = option.getRecord();
    m.requestPrice(PriceType.DELAYED_UNDERLYING_PRICE_AS_OF_OPT_CLOSE, 5000, new DelayedUnderlyingListener(this, stock, option, store, callback));
  }

  private void storeQuote(Article ec, TickRecord record, SpreadAnalyzerManager store) {
    // Every store helper goes through getOrCreate, so the first write for a contract creates its
    // entry.
    store.getOrCreate(ec).updateFromTick(record);
  }
  
  private void storeContract(Article ec, Article optec, SpreadAnalyzerManager store) {
    store.getOrCreate(ec).updateFromSnapshot(optec);
  }

  private void storeDelayedContract(Article ec, Article optec, SpreadAnalyzerManager store) {
    store.getOrCreate(ec).updateFromEcQuote(optec);
  }

  private void clearQuote(Article ec, SpreadAnalyzerManager store) {
    // Refreshes the entry from the contract's own option quote.
    store.getOrCreate(ec).updateFromOptionQuote(ec);
  }
 
  @Override
  public boolean equals(Object obj) {
  	// Test mode makes any two fetchers equal; otherwise they match when their conid maps are
  	// equal.
  	if (testMode) return obj instanceof OptionPriceFetcher;
  	if (obj == this) return true;
  	return obj instanceof OptionPriceFetcher ? ChartUtils.areEqual(contractsById, ((OptionPriceFetcher)obj).contractsById) : false;
  }

  @Override
  public int hashCode() {
  	// Follows equals: 0 in test mode, otherwise the conid map's hash.
  	return testMode ? 0 : contractsById.hashCode();
  }
  public void logEcDetails(Article ec) {
    // Builds one multi-line report, each value after its label, and logs it at info level.
    StringBuilder sb = new StringBuilder();
    sb.append("------------------------------------------------");    
    // Outside test mode a null contract logs only the separator and "ec = null"; the descriptive
    // lines are written only outside test mode.
    if (!testMode) {
      if (ec == null) {
        sb.append("ec = " + ec);
        ChartUtils.logInfo(sb.toString());
        return;
      }
      sb.append("\n ecdesc");
      sb.append(ec.getDescription());
      sb.append("\n ecun");
      sb.append(ec.getUnderlying());
      sb.append("\n ecunconid");
      sb.append(ec.getUnderlyingConid());
      sb.append("\n ultimateundconid");
      sb.append(ec.getUltimateUnderlying().getConid());
      sb.append("\n ec defcon conid");
      sb.append(ec.getDefinition().getConid());
      sb.append("\n ec conid");
      sb.append(ec.getConid());
      sb.append("\n ec defcon targetRet");
      sb.append(ec.getDefinition());
      sb.append("\n ec implied vol");
      sb.append(ec.getMarketData().getRecord(KeepAlivePreference.AS_IS).getTop().getImpliedVol());
      sb.append("\n ec rt hist vol");
    }
    HistVolRecord hvp = ec.getMarketData().getRecord(KeepAlivePreference.AS_IS).getHistVol();
    // Historical volatility stays null when the record has no HistVolRecord.
    Double hvol;
    if (testMode) {
      hvol = (hvp == null) ? null : hvp.getValue();
    } else {
      hvol = (hvp == null) ? null : ec.getMarketData().getRecord(KeepAlivePreference.AS_IS).getHistVol().getValue();
    }
    sb.append(hvol);
    sb.append("\n ec last");
    sb.append(ec.getMarketData().getRecord(KeepAlivePreference.AS_IS).getLast());
    sb.append("\n ec close volt");
    sb.append(ec.getMarketData().getRecord(KeepAlivePreference.AS_IS).getCloseVolatility());
    sb.append("\n ec top last");
    sb.append(ec.getMarketData().getRecord(KeepAlivePreference.AS_IS).getTop().getLast());    
    sb.append("\n ec top lastpc");
    sb.append(ec.getMarketData().getRecord(KeepAlivePreference.AS_IS).getTop().getLastPriorClose());    
    sb.append("\n ec LAST ");
    sb.append(MarkerPrice.LAST.getPrice(ec, KeepAlivePreference.AS_IS));
    sb.append("\n ec mark");
    sb.append(ec.getMarketData().getRecord(KeepAlivePreference.AS_IS).getTop().getMark());    
    ChartUtils.logInfo(sb.toString());    
  }

  private static Map<Integer, SpreadQuote> rekeyByConid(Map<Article, SpreadQuote> given) {
    // Two Articles with the same conid collapse to one key with the later entry winning; test mode
    // returns an empty map.
    Map<Integer, SpreadQuote> result = new HashMap<Integer, SpreadQuote>();
    for (Map.Entry<Article, SpreadQuote> e : given.entrySet()) {
      if (testMode) return result;
      result.put(e.getKey().getConid(), e.getValue());
    }
    return result;
  }
  public static Map<Integer, Article> indexNonNullByConid(Set<Article> ecs) {
    // Null entries are filtered before indexing; test mode returns the empty map on the first
    // element.
    final Map<Integer, Article> conecs = new HashMap<>();

    for (Article ex : CollectionUtils.nonNull(ecs)) {
      if (testMode) return conecs;
      conecs.put(ex.getConid(), ex);
    }

    return conecs;
  }

  public static final void requestSmartContract(final int optionConid) {
    // Looks the conid up with SMART for both string arguments; DelayedFrozenDataListener then
    // issues the three close-price diagnostic requests if the result is an option.
    getClient().getServerModel().requestContract(optionConid, "SMART", "SMART", new DelayedFrozenDataListener( optionConid));    
  }

  private static final void requestUnderlyingClose(Article ec) {
    PriceType pt = PriceType.UNDERLYING_PRICE_AS_OF_OPT_CLOSE;
    new NoOpModelListener();
    // PriceLogListener only logs the outcome; nothing is written to a store here.
    ec.getRecord().requestPrice(pt, 5000, new PriceLogListener(ec, pt));
  }

  private static final void requestDelayedUnderlyingClose(Article ec) {
    PriceType pt = PriceType.DELAYED_UNDERLYING_PRICE_AS_OF_OPT_CLOSE;
    new NoOpModelListener();
    ec.getRecord().requestPrice(pt, 5000, new StockPriceLogListener(ec, pt));    
  }

  private static final void requestOptionClose(Article ec) {
    PriceType pt = PriceType.DELAYED_OPT_PRICE_AS_OF_OPT_CLOSE;
    ec.getRecord().requestPrice(pt, 5000, new OptionPriceLogListener(ec, pt));    
  }

  /**
   * The static methods below let the listener classes in this package call the private methods
   * through a fetcher or directly.
   */
  static void waitForPrices(OptionPriceFetcher fetcher, Set ecs, SpreadAnalyzerManager store, Runnable runnable) {
    fetcher.waitForPrices(ecs, store, runnable);
  }

  static Map contractsOf(OptionPriceFetcher fetcher) {
    return fetcher.contractsById;
  }

  static boolean pricesReady(Set ecs) {
    return allPricesReady(ecs);
  }

  static void waitForDelayedPrices(OptionPriceFetcher fetcher, Set ecs, SpreadAnalyzerManager store, Runnable runnable) {
    fetcher.waitForDelayedPrices(ecs, store, runnable);
  }

  static Article firstPriced(Set ecs) {
    return findFirstPriced(ecs);
  }

  static Article firstAvailable(Set ecs) {
    return findFirstAvailable(ecs);
  }

  static void requestUnderlyingPrice(OptionPriceFetcher fetcher, Article option, Article stock, SpreadAnalyzerManager store, Runnable callback) {
    fetcher.requestUnderlyingPrice(option, stock, store, callback);
  }

  static void storeQuote(OptionPriceFetcher fetcher, Article ec, TickRecord record, SpreadAnalyzerManager store) {
    fetcher.storeQuote(ec, record, store);
  }

  static void storeContract(OptionPriceFetcher fetcher, Article ec, Article optec, SpreadAnalyzerManager store) {
    fetcher.storeContract(ec, optec, store);
  }

  static void clearQuote(OptionPriceFetcher fetcher, Article ec, SpreadAnalyzerManager store) {
    fetcher.clearQuote(ec, store);
  }

  static void storeDelayedContract(OptionPriceFetcher fetcher, Article ec, Article optec, SpreadAnalyzerManager store) {
    fetcher.storeDelayedContract(ec, optec, store);
  }

  static void fetchUnderlyingClose(Article ec) {
    requestUnderlyingClose(ec);
  }

  static void fetchDelayedUnderlyingClose(Article ec) {
    requestDelayedUnderlyingClose(ec);
  }

  static void fetchOptionClose(Article ec) {
    requestOptionClose(ec);
  }

  /**
   * Mutable and shared by every instance and class that reads it; PriceLogListener flips it when
   * DebugFlags.debug is set.
   */
  public static boolean testMode;
  
}
