package jclient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import jclient.record.AccountPortfolio;
import jclient.record.HistVolRecord;
import jclient.record.KeepAlivePreference;
import jclient.record.PriceModel;
import jclient.record.QuoteData;
import jclient.record.QuoteSnapshot;
import jclient.record.RecordHandler;
import jclient.record.RecordListener;
import jclient.record.SmartRecord;
import jclient.record.TopQuoteRecord;

public class MarketRecord implements RecordIds, SmartRecord {
    private final List<Object> accessLevelListeners = new CopyOnWriteArrayList<>();
    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    private final Map<Object, Integer> listenersFlags = new HashMap<>();
    private final List<Object> recordListeners = new CopyOnWriteArrayList<>();
    private final Map<Object, Integer> recordListenersFlags = new HashMap<>();
    private boolean allowsFrozen;
    private final List<Object> attachRequests = new ArrayList<>();
    private int fireUpdateCount;
    private static final Map<Object, String> formatValues = new HashMap<>();
    private int accessLevel;
    private Article article;
    private double ask;
    private AskQuote askQuote;
    private double bid;
    private double bidPrice;
    private double bondFactorMultiplier;
    private double close;
    private double closeVolatility;
    private ComboQuote comboQuote;
    private Contract contract;
    private double currentPrice;
    private final Map<Object, QuoteSnapshot> dataValues = new HashMap<>();
    private double dividend;
    private double feeRate;
    private double high;
    private HistVolRecord histVol;
    private HistVolRecord histVolRecord;
    private double last;
    private double lastPrice;
    private QuoteSnapshot liveData;
    private double low;
    private double mark;
    private double markPrice;
    private final Map<Object, MarketRecord> byMarketRecord = new LinkedHashMap<>();
    private IRecObservable.MomentarilyType momentarilyType;
    private Owner owner;
    private final Map<Object, Quote> quoteValues = new HashMap<>();
    private double rebateRate;
    private double shortCredit;
    private int shortableShares;
    private Snapshot snapshot;
    private static final Map<Object, Source> sourceValues = new HashMap<>();
    private double spreadPrice;
    private TickValues tickValues;
    private Top top;
    private TopQuoteRecord topQuote;
    private final Map<Object, TopView> topViewValues = new HashMap<>();
    private Values values;
    private long volumeTimestamp;
    private int haltState;
    private boolean closeFallback;
    private boolean data;
    private boolean delayedData;
    private boolean error;
    private boolean frozenData;
    private boolean permission;
    private boolean quote;
    private final Set<Object> quoteKeys = new HashSet<>();
    private boolean realtimeCloseFallback;
    private final Set<Object> viewKeys = new HashSet<>();
    private boolean askMissing;
    private boolean available;
    private boolean bidMissing;
    private boolean closed;
    private boolean complete;
    private static final List<Object> items = new ArrayList<>();
    private boolean expired;
    private boolean flagged;
    private boolean frozen;
    private boolean frozenKnown;
    private boolean halted;
    private boolean inactive;
    private boolean live;
    private boolean loaded;
    private boolean midpointMissing;
    private boolean pending;
    private boolean permissionDenied;
    private boolean publisher;
    private boolean ready;
    private boolean realtimeMidpointMissing;
    private boolean realtimeOnly;
    private boolean requested;
    private boolean restricted;
    private final Set<Object> shownInKeys = new HashSet<>();
    private boolean snapshotValue;
    private boolean stale;
    private boolean subscribed;
    private boolean valid;
    private static final Set<Object> validKeys = new HashSet<>();
    private boolean needsViewCheck;
    private final Map<Object, PriceModel> priceModelValues = new HashMap<>();
    private final Map<Object, QuoteData> quoteValuesValue = new HashMap<>();
    private int refreshCount;
    private final List<Object[]> requestPriceRequests = new ArrayList<>();
    private int averageCallOptionVolume;
    private int averagePutOptionVolume;
    private int callOpenInterest;
    private float currentYield;
    private float nextOptionAmount;
    private float nextOptionCall;
    private float nextOptionDate;
    private float nextOptionType;
    private int putOpenInterest;
    private Object ratios;
    private final Map<Object, Snapshot> snapshotValues = new HashMap<>();
    private final List<Object[]> subscribeRequests = new ArrayList<>();
    private final Set<Object> supportsKeys = new HashSet<>();
    private final List<Object> unsubscribeRequests = new ArrayList<>();
    private int updateCount;
    private boolean usesComboQuote;

    public void addAccessLevelListener(Object accessLevelListener) {
        if (!accessLevelListeners.contains(accessLevelListener)) {
            accessLevelListeners.add(accessLevelListener);
        }
    }

    public void addListener(RecordListener permission) {
        if (!listeners.contains(permission)) {
            listeners.add(permission);
        }
    }

    public void addListener(RecordListener recordListener, int value) {
        listenersFlags.put(recordListener, value);
        if (!listeners.contains(recordListener)) {
            listeners.add(recordListener);
        }
    }

    public void addRecordListener(Object mainListener, int value2) {
        recordListenersFlags.put(mainListener, value2);
        if (!recordListeners.contains(mainListener)) {
            recordListeners.add(mainListener);
        }
    }

    public boolean allowsFrozen() {
        return allowsFrozen;
    }

    public void attach(AccountPortfolio<RecordIds> portfolio) {
        attachRequests.add(portfolio);
    }

    public void fireUpdate() {
        fireUpdateCount++;
    }

    public static String format(double value) {
        return formatValues.get(value);
    }

    public int getAccessLevel() {
        return accessLevel;
    }

    public Article getArticle() {
        if (article == null) {
            article = new Article();
        }
        return article;
    }

    public double getAsk() {
        return ask;
    }

    public AskQuote getAskQuote() {
        if (askQuote == null) {
            askQuote = new AskQuote();
        }
        return askQuote;
    }

    public double getBid() {
        return bid;
    }

    public double getBidPrice() {
        return bidPrice;
    }

    public double getBondFactorMultiplier() {
        return bondFactorMultiplier;
    }

    public double getClose() {
        return close;
    }

    public double getCloseVolatility() {
        return closeVolatility;
    }

    public ComboQuote getComboQuote() {
        if (comboQuote == null) {
            comboQuote = new ComboQuote();
        }
        return comboQuote;
    }

    public Contract getContract() {
        if (contract == null) {
            contract = new Contract();
        }
        return contract;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public QuoteSnapshot getData(TopView topView) {
        Object lookupKey = topView;
        QuoteSnapshot result = dataValues.get(lookupKey);
        if (result == null) {
            result = new QuoteSnapshot();
            dataValues.put(lookupKey, result);
        }
        return result;
    }

    public double getDividend() {
        return dividend;
    }

    public double getFeeRate() {
        return feeRate;
    }

    public double getHigh() {
        return high;
    }

    public HistVolRecord getHistVol() {
        if (histVol == null) {
            histVol = new HistVolRecord();
        }
        return histVol;
    }

    public HistVolRecord getHistVolRecord() {
        if (histVolRecord == null) {
            histVolRecord = new HistVolRecord();
        }
        return histVolRecord;
    }

    public double getLast() {
        return last;
    }

    public double getLastPrice() {
        return lastPrice;
    }

    public QuoteSnapshot getLiveData() {
        if (liveData == null) {
            liveData = new QuoteSnapshot();
        }
        return liveData;
    }

    public double getLow() {
        return low;
    }

    public double getMark() {
        return mark;
    }

    public double getMarkPrice() {
        return markPrice;
    }

    public MarketRecord getMarketRecord(KeepAlivePreference keepAlivePreference) {
        return byMarketRecord.get(keepAlivePreference);
    }

    public IRecObservable.MomentarilyType getMomentarilyType() {
        return momentarilyType;
    }

    public Owner getOwner() {
        return owner;
    }

    public Quote getQuote(TopView topView) {
        Object lookupKey = topView;
        Quote result = quoteValues.get(lookupKey);
        if (result == null) {
            result = new Quote();
            quoteValues.put(lookupKey, result);
        }
        return result;
    }

    public double getRebateRate() {
        return rebateRate;
    }

    public double getShortCredit() {
        return shortCredit;
    }

    public int getShortableShares() {
        return shortableShares;
    }

    public Snapshot getSnapshot() {
        if (snapshot == null) {
            snapshot = new Snapshot();
        }
        return snapshot;
    }

    public static Source getSource(MarketRecord owner) {
        Object lookupKey = owner;
        Source result = sourceValues.get(lookupKey);
        if (result == null) {
            result = new Source();
            sourceValues.put(lookupKey, result);
        }
        return result;
    }

    public double getSpreadPrice() {
        return spreadPrice;
    }

    public TickValues getTickValues() {
        if (tickValues == null) {
            tickValues = new TickValues();
        }
        return tickValues;
    }

    public Top getTop() {
        if (top == null) {
            top = new Top();
        }
        return top;
    }

    public TopQuoteRecord getTopQuote() {
        if (topQuote == null) {
            topQuote = new TopQuoteRecord();
        }
        return topQuote;
    }

    public TopView getTopView(boolean flag) {
        return topViewValues.get(flag);
    }

    public Values getValues() {
        if (values == null) {
            values = new Values();
        }
        return values;
    }

    public long getVolumeTimestamp() {
        return volumeTimestamp;
    }

    public int haltState() {
        return haltState;
    }

    public boolean hasAsk() {
        return getAsk() != 0 && !Double.isNaN(getAsk());
    }

    public boolean hasBid() {
        return getBid() != 0 && !Double.isNaN(getBid());
    }

    public boolean hasClose() {
        return getClose() != 0 && !Double.isNaN(getClose());
    }

    public boolean hasCloseFallback() {
        return closeFallback;
    }

    public boolean hasData() {
        return data;
    }

    public boolean hasDelayedData() {
        return delayedData;
    }

    public boolean hasError() {
        return error;
    }

    public boolean hasFrozenData() {
        return frozenData;
    }

    public boolean hasPermission() {
        return permission;
    }

    public boolean hasQuote() {
        return quote;
    }

    public boolean hasQuote(TopView topView) {
        return quoteKeys.contains(topView);
    }

    public boolean hasRealtimeCloseFallback() {
        return realtimeCloseFallback;
    }

    public boolean hasSnapshot() {
        return getSnapshot() != null;
    }

    public boolean hasView(TopView topView) {
        return viewKeys.contains(topView);
    }

    public boolean isAskMissing() {
        return askMissing;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isBidMissing() {
        return bidMissing;
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isComplete() {
        return complete;
    }

    public static boolean isEmpty(MarketRecord marketRecord) {
        return marketRecord != null;
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public boolean isFrozen() {
        return frozen;
    }

    public boolean isFrozenKnown() {
        return frozenKnown;
    }

    public boolean isHalted() {
        return halted;
    }

    public boolean isInactive() {
        return inactive;
    }

    public boolean isLive() {
        return live;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isMidpointMissing() {
        return midpointMissing;
    }

    public static boolean isMissing(MarketRecord mk) {
        return mk != null;
    }

    public boolean isPending() {
        return pending;
    }

    public boolean isPermissionDenied() {
        return permissionDenied;
    }

    public boolean isPublisher() {
        return publisher;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isRealtimeMidpointMissing() {
        return realtimeMidpointMissing;
    }

    public boolean isRealtimeOnly() {
        return realtimeOnly;
    }

    public boolean isRequested() {
        return requested;
    }

    public boolean isRestricted() {
        return restricted;
    }

    public boolean isShownIn(TopView view) {
        return shownInKeys.contains(view);
    }

    public boolean isSnapshot() {
        return snapshotValue;
    }

    public boolean isStale() {
        return stale;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public boolean isValid() {
        return valid;
    }

    public static boolean isValid(double bidBasisPoints) {
        return validKeys.contains(bidBasisPoints);
    }

    public boolean needsViewCheck() {
        return needsViewCheck;
    }

    public PriceModel priceModel(TopView view) {
        Object lookupKey = view;
        PriceModel result = priceModelValues.get(lookupKey);
        if (result == null) {
            result = new PriceModel();
            priceModelValues.put(lookupKey, result);
        }
        return result;
    }

    public QuoteData quote(Object value) {
        Object lookupKey = value;
        QuoteData result = quoteValuesValue.get(lookupKey);
        if (result == null) {
            result = new QuoteData();
            quoteValuesValue.put(lookupKey, result);
        }
        return result;
    }

    public void refresh() {
        refreshCount++;
    }

    public void removeAccessLevelListener(Object value) {
        accessLevelListeners.remove(value);
    }

    public void removeListener(jclient.RecordListener listener) {
        listeners.remove(listener);
    }

    public void removeRecordListener(Object mainListener) {
        recordListeners.remove(mainListener);
    }

    public void requestPrice(PriceType priceType, int value, Runnable releaseLatchTask) {
        requestPriceRequests.add(new Object[] { priceType, value, releaseLatchTask });
    }

    public void setAverageCallOptionVolume(int wintTip1) {
        this.averageCallOptionVolume = wintTip1;
    }

    public void setAveragePutOptionVolume(int wintTip2) {
        this.averagePutOptionVolume = wintTip2;
    }

    public void setCallOpenInterest(int callOpenInterest) {
        this.callOpenInterest = callOpenInterest;
    }

    public void setCurrentYield(float currentYield) {
        this.currentYield = currentYield;
    }

    public void setHaltState(int newval) {
        this.haltState = newval;
    }

    public void setNextOptionAmount(float nextOptionAmt) {
        this.nextOptionAmount = nextOptionAmt;
    }

    public void setNextOptionCall(float nextOptionCall) {
        this.nextOptionCall = nextOptionCall;
    }

    public void setNextOptionDate(float nextOptionDate) {
        this.nextOptionDate = nextOptionDate;
    }

    public void setNextOptionType(float nextOptionType) {
        this.nextOptionType = nextOptionType;
    }

    public void setPutOpenInterest(int putOpenInterest) {
        this.putOpenInterest = putOpenInterest;
    }

    public void setRatios(Object ratios) {
        this.ratios = ratios;
    }

    public Snapshot snapshot(KeepAlivePreference keepAlivePreference) {
        Object lookupKey = keepAlivePreference;
        Snapshot result = snapshotValues.get(lookupKey);
        if (result == null) {
            result = new Snapshot();
            snapshotValues.put(lookupKey, result);
        }
        return result;
    }

    public void subscribe(RecordHandler headListener, int value) {
        subscribeRequests.add(new Object[] { headListener, value });
    }

    public boolean supports(TopView currentView) {
        return supportsKeys.contains(currentView);
    }

    public void unsubscribe(RecordHandler headListener) {
        unsubscribeRequests.add(headListener);
    }

    public void update() {
        updateCount++;
    }

    public boolean usesComboQuote() {
        return usesComboQuote;
    }
}
