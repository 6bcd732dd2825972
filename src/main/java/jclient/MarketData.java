/*
 * Gathers the market data helpers of one article, or of the whole client when it has no owner.
 * Helpers such as CalcTop or Pricing are made on first request, and per-preference maps create a
 * Market, Quote, Quotes or KeepAliveRequest on the first ask for a preference and return that same
 * object afterwards. With an owner, getRecord, record and getMarket all go to the owner's market
 * record; without one, byRecord holds one record for each key. Observers carry priorities, and
 * notifyObservers tells them from the highest priority down and then fires the owner's record.
 * Only byRecord and observers are guarded by locks.
 */
package jclient;

import feature.combo.calctop.CalcTop;
import feature.lh.LiquidHours;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import jclient.record.KeepAlivePreference;
import jclient.record.QuoteRecord;
import jclient.record.RecordHandler;
import jclient.record.TickValue;
import obtator.jutils.DumpSink;
import torlerel.TickListenerRegistry;

/**
 * Market data services. The market data of an article serves that article's record; the one of
 * the client serves a record for each key it is asked about.
 */
public class MarketData {
    /**
     * Null for the client-level instance; this choice decides whether getRecord uses the owner's
     * record or the byRecord map.
     */
    private final Article owner;
    private CalcTop calcTop;
    private DataTypes dataTypes;
    private LiquidHours liquidHours;
    private MarkQuote markQuote;
    private final Map<Object, Market> marketValues = new HashMap<>();
    private NewsConnection newsConnection;
    private Pricing pricing;
    private QuoteRecord quote;
    private final Map<Object, Quote> quoteValues = new HashMap<>();
    private final Map<Object, Quotes> quotesValues = new HashMap<>();
    /**
     * Used only when owner is null; the LinkedHashMap keeps records in the order their keys were
     * first asked for.
     */
    private final Map<Object, MarketRecord> byRecord = new LinkedHashMap<>();
    private TickListenerRegistry tickers;
    private double torleRelValue = Double.MAX_VALUE;
    private Workspaces workspaces;
    /**
     * Static, so it is shared by every MarketData: ids from subscribe are unique across instances,
     * and the first one handed out is 1.
     */
    private static final AtomicInteger lastRequestId = new AtomicInteger();
    private TickValue tickValue;
    /**
     * Each request here is built without a market record, so a request through it tells its
     * DataClient onNoData(false).
     */
    private final Map<Object, KeepAliveRequest> withKeepAliveValues = new HashMap<>();
    private feature.combo.calctop.SyntheticCombo syntheticCombo;
    /**
     * Maps each observer to its priority; adding the same observer again replaces its priority
     * rather than making a second entry.
     */
    private final Map<jclient.record.RecordListener, Integer> observers = new LinkedHashMap<>();


    /**
     * The client-level instance: without an owner, records come from byRecord, one per key.
     */
    public MarketData() {
        this(null);
    }

    public MarketData(Article owner) {
        this.owner = owner;
    }

    /** Writes the state of the market data to the diagnostic dump. */
    public void dump(DumpSink sink) {
        // Writes nothing unless the sink accepts; it writes only the sizes of the maps and the
        // current request id.
        if (sink.accepts()) {
            sink.write("MarketData: marketValues=" + marketValues.size() + ", quoteValues=" + quoteValues.size() + ", quotesValues=" + quotesValues.size() + ", byRecord=" + byRecord.size() + ", lastRequestId=" + lastRequestId.get() + ", withKeepAliveValues=" + withKeepAliveValues.size());
        }
    }

    public CalcTop getCalcTop() {
        if (calcTop == null) {
            calcTop = new CalcTop();
        }
        return calcTop;
    }

    public DataTypes getDataTypes() {
        if (dataTypes == null) {
            dataTypes = new DataTypes();
        }
        return dataTypes;
    }

    public LiquidHours getLiquidHours() {
        if (liquidHours == null) {
            liquidHours = new LiquidHours();
        }
        return liquidHours;
    }

    public MarkQuote getMarkQuote() {
        if (markQuote == null) {
            markQuote = new MarkQuote();
        }
        return markQuote;
    }

    public Market getMarket(KeepAlivePreference preference) {
        Object lookupKey = preference;
        Market result = marketValues.get(lookupKey);
        if (result == null) {
            // Goes through record, so with an owner every preference's Market wraps the same owner
            // record.
            result = new Market(record(preference));
            marketValues.put(lookupKey, result);
        }
        return result;
    }

    public NewsConnection getNewsConnection() {
        if (newsConnection == null) {
            newsConnection = new NewsConnection();
        }
        return newsConnection;
    }

    public Pricing getPricing() {
        if (pricing == null) {
            pricing = new Pricing();
        }
        return pricing;
    }

    public QuoteRecord getQuote() {
        if (quote == null) {
            quote = new QuoteRecord();
        }
        return quote;
    }

    public Quote getQuote(KeepAlivePreference keepAlivePreference) {
        Object lookupKey = keepAlivePreference;
        Quote result = quoteValues.get(lookupKey);
        if (result == null) {
            // One Quote per preference; an equal preference later gets this same object back.
            result = new Quote();
            quoteValues.put(lookupKey, result);
        }
        return result;
    }

    public Quotes getQuotes(KeepAlivePreference keepAlivePreference) {
        Object lookupKey = keepAlivePreference;
        Quotes result = quotesValues.get(lookupKey);
        if (result == null) {
            // One Quotes per preference, kept for every later call with an equal preference.
            result = new Quotes();
            quotesValues.put(lookupKey, result);
        }
        return result;
    }

    /** The record for the key: the owner's market record, or at the client's level one record a key. */
    public MarketRecord getRecord(Object key) {
        // The key plays no part here: every key gets the owner's one record, and byRecord stays
        // empty.
        if (owner != null) {
            return owner.getMarketRecord();
        }
        // The check and the insert happen under one lock, so two threads asking for a new key get
        // one shared record rather than two.
        synchronized (byRecord) {
            MarketRecord result = byRecord.get(key);
            if (result == null) {
                result = new MarketRecord();
                byRecord.put(key, result);
            }
            return result;
        }
    }

    public TickListenerRegistry getTickers() {
        if (tickers == null) {
            tickers = new TickListenerRegistry();
        }
        return tickers;
    }

    public double getTorleRelValue() {
        return torleRelValue;
    }

    public Workspaces getWorkspaces() {
        if (workspaces == null) {
            workspaces = new Workspaces();
        }
        return workspaces;
    }

    public MarketRecord record(KeepAlivePreference keepAlivePreference) {
        return getRecord(keepAlivePreference);
    }

    /** Subscribes the handler to the contract's market record and answers the id of the request. */
    public int subscribe(Order owner, Object value, Article contract) {
        // Only a RecordHandler is subscribed, with 0 as the second argument; any other value still
        // uses up an id.
        if (value instanceof RecordHandler) {
            contract.getMarketRecord().subscribe((RecordHandler) value, 0);
        }
        // The counter advances on every call: two calls with non-handler values still answer 1 and
        // then 2.
        return lastRequestId.incrementAndGet();
    }

    public TickValue tickValue() {
        if (tickValue == null) {
            // Bound once, on the first call, to the owner's record; the client-level instance
            // passes null.
            tickValue = new TickValue(owner == null ? null : owner.getMarketRecord());
        }
        return tickValue;
    }

    public KeepAliveRequest withKeepAlive(KeepAlivePreference keepAlivePreference) {
        Object lookupKey = keepAlivePreference;
        KeepAliveRequest result = withKeepAliveValues.get(lookupKey);
        if (result == null) {
            // Made without a market record: see withKeepAliveValues.
            result = new KeepAliveRequest();
            withKeepAliveValues.put(lookupKey, result);
        }
        return result;
    }

    /** The synthetic combo that prices this article from its legs, or null. */
    public feature.combo.calctop.SyntheticCombo syntheticCombo() {
        return syntheticCombo;
    }

    public void setSyntheticCombo(feature.combo.calctop.SyntheticCombo combo) {
        syntheticCombo = combo;
    }

    /** Adds an observer of the article's data; observers of higher priority are told first. */
    public void addObserver(jclient.record.RecordListener observer, int priority) {
        synchronized (observers) {
            // Putting an existing observer again only changes its priority; its place in insertion
            // order stays.
            observers.put(observer, priority);
        }
    }

    public void removeObserver(jclient.record.RecordListener observer) {
        synchronized (observers) {
            observers.remove(observer);
        }
    }

    /**
     * Tells the observers that the article's record changed, and then the record's own listeners
     * (the views that show it). With Scope.NON_API the observers that are not internal to the
     * client (the API's) are left out.
     */
    public void notifyObservers(IRecObservable.Scope scope, IRecObservable.ObserverType type) {
        List<Map.Entry<jclient.record.RecordListener, Integer>> entries;
        // The entries are copied under the lock, so observers run outside it and may add or remove
        // observers while being told.
        synchronized (observers) {
            entries = new ArrayList<>(observers.entrySet());
        }
        // The comparison is b against a, which sorts by descending priority: priorities 1, 5 and 3
        // are told in the order 5, 3, 1. Collections.sort is stable, so observers with equal
        // priority keep their insertion order.
        java.util.Collections.sort(entries, new java.util.Comparator<Map.Entry<jclient.record.RecordListener, Integer>>() {
            public int compare(Map.Entry<jclient.record.RecordListener, Integer> a, Map.Entry<jclient.record.RecordListener, Integer> b) {
                return b.getValue().compareTo(a.getValue());
            }
        });
        MarketRecord rec = owner != null ? owner.getMarketRecord() : null;
        for (Map.Entry<jclient.record.RecordListener, Integer> e : entries) {
            jclient.record.RecordListener l = e.getKey();
            // Under NON_API, only a ScopedRecordListener whose isInternal is false is skipped; a
            // plain RecordListener is always told.
            if (scope == IRecObservable.Scope.NON_API && l instanceof jclient.record.ScopedRecordListener
                    && !((jclient.record.ScopedRecordListener) l).isInternal()) {
                continue;
            }
            // For the client-level instance rec is null, so observers receive null.
            l.onRecordUpdate(rec);
        }
        // The record's own listeners are told after every observer; the client-level instance has
        // no record to fire.
        if (rec != null) {
            rec.fireUpdate();
        }
    }
}
