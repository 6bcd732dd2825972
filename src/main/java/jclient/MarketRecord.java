package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.swing.Timer;
import jclient.record.AccessLevelChangeListener;
import jclient.record.HistVolRecord;
import jclient.record.KeepAlivePreference;
import jclient.record.PriceModel;
import jclient.record.QuoteData;
import jclient.record.QuoteSnapshot;
import jclient.record.RecordHandler;
import jclient.record.RecordListener;
import jclient.record.SmartRecord;
import jclient.record.TickData;
import jclient.record.TickRecord;
import jclient.record.TopQuoteRecord;

/**
 * The market data of one contract: its quote and prices, and the listeners and handlers that are
 * told of its updates. Missing prices hold Double.MAX_VALUE.
 */
public class MarketRecord implements RecordIds, SmartRecord, ArticleRecord {
    private static final DecimalFormat PRICE_FORMAT = new DecimalFormat("0.########");
    private final List<RecordHandler> subscribers = new CopyOnWriteArrayList<>();
    private volatile jclient.record.ExpiryVolatilities expiryVols;
    private final Map<Integer, String> tickFieldValues = new java.util.concurrent.ConcurrentHashMap<>();
    private final List<PriceRequest> pendingPrices = new CopyOnWriteArrayList<>();
    private final List<Object> accessLevelListeners = new CopyOnWriteArrayList<>();
    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    private final Map<Object, Integer> listenersFlags = new HashMap<>();
    /** The values that market data tags parse into the record, per kind of market data. */
    private final Map<jccp.MarketDataType, TickData> tagData = new HashMap<>();
    private final List<Object> recordListeners = new CopyOnWriteArrayList<>();
    private boolean allowsFrozen;
    private int accessLevel;
    private Article article;
    private double ask = Double.MAX_VALUE;
    private AskQuote askQuote;
    private double bid = Double.MAX_VALUE;
    private double bondFactorMultiplier = Double.MAX_VALUE;
    private double close = Double.MAX_VALUE;
    private int attribute;
    private double closeVolatility = Double.MAX_VALUE;
    private ComboQuote comboQuote;
    private Contract contract;
    private final Map<Object, QuoteSnapshot> dataValues = new HashMap<>();
    private double dividend = Double.MAX_VALUE;
    private double feeRate = Double.MAX_VALUE;
    private double high = Double.MAX_VALUE;
    private HistVolRecord histVol;
    private double last = Double.MAX_VALUE;
    private double low = Double.MAX_VALUE;
    private double mark = Double.MAX_VALUE;
    private IRecObservable.MomentarilyType momentarilyType;
    private Owner owner;
    private final Map<Object, Quote> quoteValues = new HashMap<>();
    private double rebateRate = Double.MAX_VALUE;
    private double shortCredit = Double.MAX_VALUE;
    private int shortableShares;
    private Snapshot snapshot;
    private static final Map<Object, Source> sourceValues = new HashMap<>();
    private TickValues tickValues;
    private Top top;
    private TopQuoteRecord topQuote;
    private Values values;
    private long volumeTimestamp;
    private int haltState;
    private boolean closeFallback;
    private boolean delayedData;
    private boolean error;
    private boolean frozenData;
    private boolean permission;
    private boolean realtimeCloseFallback;
    private boolean available;
    private boolean closed;
    private boolean complete;
    private boolean expired;
    private boolean flagged;
    private boolean frozen;
    private boolean frozenKnown;
    private boolean inactive;
    private boolean live;
    private boolean loaded;
    private boolean pending;
    private boolean permissionDenied;
    private boolean publisher;
    private boolean ready;
    private boolean realtimeMidpointMissing;
    private boolean realtimeOnly;
    private boolean requested;
    /** The server sends the contract's market data: someone watches the record. */
    private boolean streaming;
    private boolean restricted;
    private boolean snapshotValue;
    private boolean stale;
    private boolean needsViewCheck;
    private final Map<Object, PriceModel> priceModelValues = new HashMap<>();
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
    private CompanyCalendars companyCalendar;
    private final Map<Object, Snapshot> snapshotValues = new HashMap<>();
    private boolean usesComboQuote;

    /** The callback gets the record, which is at hand. */
    public void addCallback(jclient.record.RecordCallback callback) {
        callback.onRecord(this);
    }

    /** Runs the task on this record on the event thread. */
    public void schedule(jclient.record.RecordCallback task) {
        schedule(task, 0);
    }

    /** Runs the task on this record on the event thread, once, after the delay in milliseconds. */
    public void schedule(final jclient.record.RecordCallback task, int delay) {
        Timer timer = new Timer(Math.max(delay, 1), new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                task.onRecord(MarketRecord.this);
            }
        });
        timer.setRepeats(false);
        timer.start();
    }

    public void addAccessLevelListener(Object accessLevelListener) {
        if (!accessLevelListeners.contains(accessLevelListener)) {
            accessLevelListeners.add(accessLevelListener);
        }
    }

    public void addListener(RecordListener permission) {
        if (!listeners.contains(permission)) {
            listeners.add(permission);
        }
        stream();
    }

    public void addListener(jclient.RecordListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        stream();
    }

    public void addListener(RecordListener recordListener, int value) {
        listenersFlags.put(recordListener, value);
        if (!listeners.contains(recordListener)) {
            listeners.add(recordListener);
        }
        stream();
    }

    /** The listener is told of each update of the record, like the listeners, until it is removed. */
    public void addRecordListener(Object mainListener, int value2) {
        if (!recordListeners.contains(mainListener)) {
            recordListeners.add(mainListener);
        }
        stream();
    }

    /**
     * Someone watches the record: the server is asked for the contract's market data (a message of
     * type 6040=208 with the contract id in 6008 and 6036=1), once until nobody watches it.
     */
    private void stream() {
        boolean ask;
        synchronized (this) {
            ask = !streaming && article != null && article.getConid() > 0;
            streaming = streaming || ask;
        }
        if (ask && !requestData(true)) {
            synchronized (this) {
                streaming = false;
            }
        }
    }

    /** A new session with the server: a record that someone watches asks for its market data again. */
    void restream() {
        if (streaming && !requestData(true)) {
            synchronized (this) {
                streaming = false;
            }
        }
    }

    /** Nobody watches the record any more, nor was a field requested of it: its market data is ended (6036=0). */
    private void unstream() {
        boolean end;
        synchronized (this) {
            end = streaming && !requested && listeners.isEmpty() && recordListeners.isEmpty() && subscribers.isEmpty() && pendingPrices.isEmpty();
            streaming = streaming && !end;
        }
        if (end) {
            requestData(false);
        }
    }

    private boolean requestData(final boolean on) {
        final int conid = article.getConid();
        return AppContext.getInstance().send(new jfix.OutgoingMessage() {
            @Override
            public void encode(StringBuffer sb) {
                appendField(sb, 6040, Integer.valueOf(208));
                appendField(sb, 6008, Integer.valueOf(conid));
                appendField(sb, 6036, on ? "1" : "0");
            }
        });
    }

    /**
     * The market data of the server (6040=209): the contract in 6008, then pairs of a tick id (6119)
     * and its value (6120), or why there is none in 58, and the kind of data in 6037 (see setAccessLevel). The record
     * of a known contract takes them on the event thread.
     */
    public static final jfix.Handler FEED = new jfix.Handler() {
        public void handle(jfix.Message message) {
            final List<String[]> ticks = new ArrayList<>();
            String conid = null;
            String problem = null;
            String id = null;
            String level = null;
            for (jfix.MessageReader reader = new jfix.MessageReader(message.getBody()); reader.hasNext();) {
                jfix.FixField field = reader.next();
                if (field.getTag() == 6008) {
                    conid = field.getValue().trim();
                } else if (field.getTag() == 6119) {
                    id = field.getValue().trim();
                } else if (field.getTag() == 6120 && id != null) {
                    ticks.add(new String[] { id, field.getValue().trim() });
                } else if (field.getTag() == 58) {
                    problem = field.getValue();
                } else if (field.getTag() == 6037) {
                    level = field.getValue().trim();
                }
            }
            final Article article = conid != null && conid.matches("\\d+") ? AppContext.getInstance().getArticles().find(Integer.parseInt(conid)) : null;
            if (article == null) {
                jutils.ChartUtils.log("Market data of an unknown contract: " + message);
                return;
            }
            final String error = problem;
            final int accessLevel = level != null && level.matches("\\d+") ? Integer.parseInt(level) : 0;
            // Data that comes without a problem is a market data service the server grants.
            jconnection.service.ServiceKey granted = new jconnection.service.ServiceKey(article.getConid(),
                    article.getExchangeInfo() != null ? article.getExchangeInfo().getId() : -1, article.getSymbol(),
                    jconnection.service.ServiceType.MARKET_DATA);
            if (error == null) {
                AppContext.getInstance().getServices().getSubscriptions().add(granted);
            } else {
                AppContext.getInstance().getServices().getSubscriptions().remove(granted);
            }
            java.awt.EventQueue.invokeLater(new Runnable() {
                public void run() {
                    if (accessLevel > 0) {
                        article.getMarketRecord().setAccessLevel(accessLevel);
                    }
                    article.getMarketRecord().onTicks(ticks, error);
                }
            });
        }
    };

    /**
     * Takes the ticks of the feed (tick id and value): 1 bid, 2 ask, 4 last, 6 high, 7 low, 9 close, 89 shortable shares, 221 mark,
     * a tag's payload in Base64 (499 fee and rebate rate), and every value as the last one of its tick type (getTickValue); an
     * error marks the record.
     */
    void onTicks(List<String[]> ticks, String problem) {
        error = problem != null;
        for (String[] tick : ticks) {
            // "expiry=yyyyMMdd": the implied volatility of the options of that expiry
            if (tick[0].startsWith("expiry=")) {
                if (expiryVols == null) {
                    expiryVols = new jclient.record.ExpiryVolatilities();
                }
                expiryVols.put(tick[0].substring("expiry=".length()), Double.parseDouble(tick[1]));
                continue;
            }
            int id = Integer.parseInt(tick[0]);
            tickFieldValues.put(id, tick[1]);
            double value;
            try {
                value = Double.parseDouble(tick[1]);
            } catch (NumberFormatException e) {
                // a tag's binary payload (e.g. 499 fee and rebate rate) comes as Base64 text
                if (torlerel.TickTags.get(id) != null) {
                    torlerel.TickTags.parse(id, 0, java.util.Base64.getDecoder().decode(tick[1]), this, jccp.MarketDataType.TOP);
                }
                continue;
            }
            if (id == 221) {
                mark = value;
            }
            switch (id) {
                case 1: bid = value; break;
                case 2: ask = value; break;
                case 4: last = value; break;
                case 6: high = value; break;
                case 7: low = value; break;
                case 9: close = value; break;
                case 106: getTop().setImpliedVol(value); break;
                case 89: shortableShares = (int) value; break;
                default: torlerel.TickTags.parse(id, value, java.nio.ByteBuffer.allocate(8).putDouble(value).array(), this, jccp.MarketDataType.TOP); break;
            }
        }
        loaded = live = available = !error;
        if (article != null) {
            AppContext.getInstance().getPermissions().onMarketData(article, !error);
        }
        fireUpdate();
    }

    public boolean allowsFrozen() {
        return allowsFrozen;
    }

    /** The portfolio is attached to the record: it hears of the record's access level changes. */
    public void attach(AccessLevelChangeListener<RecordIds> portfolio) {
        addAccessLevelListener(portfolio);
    }

    /**
     * Tells the listeners and the subscribed handlers that the record changed, and answers the
     * price requests that the record can now serve.
     */
    public void fireUpdate() {
        List<Object> told = new ArrayList<>(listeners);
        for (Object listener : recordListeners) {
            if (!told.contains(listener)) {
                told.add(listener);
            }
        }
        for (Object listener : told) {
            if (listener instanceof RecordListener) {
                ((RecordListener) listener).onRecordUpdate(this);
            } else if (listener instanceof jclient.RecordListener) {
                ((jclient.RecordListener) listener).onRecordUpdate(this);
            }
        }
        for (RecordHandler handler : subscribers) {
            handler.onRecords(this);
        }
        answerPriceRequests(false);
    }

    /** The price as text, or an empty text for a missing price. */
    public static String format(double price) {
        return isValid(price) ? PRICE_FORMAT.format(price) : "";
    }

    public int getAccessLevel() {
        return accessLevel;
    }

    /**
     * The kind of market data the server sends for the contract (6037: 1 live, 3 delayed) is the record's access
     * level. Data that turns delayed marks the record and tells its access level listeners.
     */
    void setAccessLevel(int level) {
        boolean turnsDelayed = level == 3 && !delayedData;
        accessLevel = level;
        delayedData = level == 3;
        if (!turnsDelayed) {
            return;
        }
        for (Object listener : accessLevelListeners) {
            if (listener instanceof AccessLevelChangeListener) {
                ((AccessLevelChangeListener<RecordIds>) listener).onAccessLevelChanged(this, jclient.record.IAccessLevelListener.Action.DELAYED_PREFERRED);
            } else if (listener instanceof feature.mdbuttons.AccessLevelSubscriber) {
                ((feature.mdbuttons.AccessLevelSubscriber<RecordIds>) listener).onAccessLevelChanged(this, jclient.record.IAccessLevelListener.Action.DELAYED_PREFERRED);
            }
        }
    }

    /** The contract whose market data the record holds (as getArticle). */
    public Article getData() {
        return getArticle();
    }

    /** The contract whose market data the record holds; null for a record made on its own. */
    public Article getArticle() {
        return article;
    }

    public MarketRecord() {
    }

    MarketRecord(Article article) {
        this.article = article;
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
        return bid;
    }

    public double getBondFactorMultiplier() {
        return bondFactorMultiplier;
    }

    public double getClose() {
        return close;
    }

    /** Sets the close as if the feed had brought it (Double.MAX_VALUE: none). */
    public void setClose(double close) {
        this.close = close;
    }

    /** The quote attribute set on the record; 0 for none. */
    public int getAttribute() {
        return attribute;
    }

    public void setAttribute(int attribute) {
        this.attribute = attribute;
    }

    /** The change of the price from the close; Double.MAX_VALUE when either is not known. */
    public double changeFor(double price) {
        return isValid(price) && isValid(close) ? price - close : Double.MAX_VALUE;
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
        return priceOf(PriceType.LAST_OR_CLOSE);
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

    /** The fee rate of borrowing the contract (FeeRebateRateTag keeps it on the contract); Double.MAX_VALUE when unknown. */
    public double getFeeRate() {
        return article == null ? feeRate : article.getFeeRebate().getFeeRate();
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

    /** The same record as getHistVol: one historical volatility a contract. */
    public HistVolRecord getHistVolRecord() {
        return getHistVol();
    }

    public double getLast() {
        return last;
    }

    public double getLastPrice() {
        return last;
    }

    /** The record's prices as they are now. */
    public QuoteSnapshot getLiveData() {
        return new QuoteSnapshot(bid, ask, last, mark, Double.MAX_VALUE);
    }

    public double getLow() {
        return low;
    }

    public double getMark() {
        return mark;
    }

    public double getMarkPrice() {
        return mark;
    }

    /** The record of this record's contract kept as the preference asks; this one without a contract. */
    public MarketRecord getMarketRecord(KeepAlivePreference keepAlivePreference) {
        return Article.isEmpty(article) ? this : article.marketData().record(keepAlivePreference);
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

    /** The rebate rate of the contract's short sale proceeds, kept as the fee rate is. */
    public double getRebateRate() {
        return article == null ? rebateRate : article.getFeeRebate().getRebateRate();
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

    /** The width of the quote, ask less bid, or Double.MAX_VALUE without a two-sided quote. */
    public double getSpreadPrice() {
        return hasBid() && hasAsk() ? ask - bid : Double.MAX_VALUE;
    }

    /** The values that market data tags parsed for the kind of market data; made when first asked for. */
    public synchronized TickData getTickData(jccp.MarketDataType type) {
        TickData data = tagData.get(type);
        if (data == null) {
            data = new TickRecord();
            tagData.put(type, data);
        }
        return data;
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
            topQuote = new TopQuoteRecord(this);
        }
        return topQuote;
    }

    /** The view the record's data now stands in; no caller shows the flag changing it. */
    public TopView getTopView(boolean flag) {
        return currentView();
    }

    /** Frozen data is a frozen view (delayed, or of a synthetic combo); live data or a quote the regular one. */
    private TopView currentView() {
        if (frozen || frozenData) {
            if (usesComboQuote) {
                return TopView.FROZEN_SYNTHETIC_COMBO;
            }
            return delayedData ? TopView.DELAYED_FROZEN : TopView.FROZEN;
        }
        return live || hasQuote() ? TopView.REGULAR : TopView.NONE;
    }

    public Values getValues() {
        if (values == null) {
            values = new Values(this);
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
        return isValid(ask);
    }

    public boolean hasBid() {
        return isValid(bid);
    }

    /** Whether the record has both sides of the quote. */
    public boolean hasBidAsk() {
        return hasBid() && hasAsk();
    }

    public boolean hasClose() {
        return isValid(close);
    }

    public boolean hasCloseFallback() {
        return closeFallback;
    }

    /** Whether the record holds any price. */
    public boolean hasData() {
        return hasBid() || hasAsk() || isValid(last) || hasClose() || isValid(mark);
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
        return hasBid() || hasAsk();
    }

    public boolean hasQuote(TopView topView) {
        return hasView(topView) && hasQuote();
    }

    public boolean hasRealtimeCloseFallback() {
        return realtimeCloseFallback;
    }

    public boolean hasSnapshot() {
        return getSnapshot() != null;
    }

    public boolean hasView(TopView topView) {
        return currentView() == topView;
    }

    public boolean isAskMissing() {
        return !hasAsk();
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isBidMissing() {
        return !hasBid();
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isComplete() {
        return complete;
    }

    public static boolean isEmpty(MarketRecord record) {
        return record == null || !record.hasData();
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean isFlagged() {
        return flagged;
    }

    /** What the flag of a flagged record says: the exchange that flagged it; null when not flagged. */
    public String flagText() {
        return flagged ? getExchange() : null;
    }

    /** The exchange of the record's contract, or null. */
    public String getExchange() {
        return article == null ? null : article.getExchange();
    }

    public boolean isFrozen() {
        return frozen;
    }

    public boolean isFrozenKnown() {
        return frozenKnown;
    }

    /** Halted while the halt state is not 0. */
    public boolean isHalted() {
        return haltState != 0;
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
        return !hasBid() || !hasAsk();
    }

    public static boolean isMissing(MarketRecord record) {
        return record == null;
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
        return hasView(view);
    }

    public boolean isSnapshot() {
        return snapshotValue;
    }

    public boolean isStale() {
        return stale;
    }

    public boolean isSubscribed() {
        return !subscribers.isEmpty();
    }

    public boolean isValid() {
        return hasData();
    }

    /** Whether a price field holds a price: Double.MAX_VALUE and NaN mark a missing one. */
    public static boolean isValid(double price) {
        return price != Double.MAX_VALUE && !Double.isNaN(price);
    }

    public boolean needsViewCheck() {
        return needsViewCheck;
    }

    public PriceModel priceModel(TopView view) {
        Object lookupKey = view;
        PriceModel result = priceModelValues.get(lookupKey);
        if (result == null) {
            result = new PriceModel(this, view);
            priceModelValues.put(lookupKey, result);
        }
        return result;
    }

    /**
     * The bid and ask of the view, with their sizes: the record's own, as its views all show the
     * quote the feed brought.
     */
    public QuoteData quote(Object view) {
        return new QuoteData(getBid(), getAsk(), toSize(getBidSize()), toSize(getAskSize()));
    }

    private static int toSize(double size) {
        return Double.isNaN(size) ? Integer.MAX_VALUE : (int) size;
    }

    public void refresh() {
        fireUpdate();
    }

    public void removeAccessLevelListener(Object value) {
        accessLevelListeners.remove(value);
    }

    /** Removes a listener of either kind. */
    public void removeListener(Object listener) {
        listeners.remove(listener);
        listenersFlags.remove(listener);
        unstream();
    }

    /** The implied volatility of the options per expiry, or null before the feed brought any. */
    public jclient.record.ExpiryVolatilities getExpiryVols() {
        return expiryVols;
    }

    /** The bid size that the feed brought (tick 0); NaN before the first one. */
    public double getBidSize() {
        return tickNumber(0);
    }

    /** The size of the last trade that the feed brought (tick 5); NaN before the first one. */
    public double getLastSize() {
        return tickNumber(5);
    }

    /** The day's volume that the feed brought (tick 8); NaN before the first one. */
    public double getVolume() {
        return tickNumber(8);
    }

    /** The ask size that the feed brought (tick 3); NaN before the first one. */
    public double getAskSize() {
        return tickNumber(3);
    }

    private double tickNumber(int id) {
        String value = tickFieldValues.get(id);
        try {
            return value == null ? Double.NaN : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** The fields that the record's ticks fill, to read and to set. */
    public jclient.record.RecordFields getFields() {
        return new jclient.record.RecordFields(tickFieldValues);
    }

    /** The last value that the feed brought for the tick type, or null before the first one. */
    public String getTickValue(torlerel.TickType type) {
        return tickFieldValues.get(type.getId());
    }

    public void removeRecordListener(Object mainListener) {
        recordListeners.remove(mainListener);
        unstream();
    }

    /**
     * Asks for one price of the record. When the record has it, the requester gets it at once;
     * otherwise with the first update that brings it, or a failure once the timeout has passed.
     * While the request waits, the record asks the server for its market data.
     * A PriceListener is called back with the price; any other Runnable is run.
     */
    public void requestPrice(PriceType type, int timeoutMillis, Object requester) {
        PriceRequest request = new PriceRequest(type, requester);
        if (request.answer(false)) {
            return;
        }
        pendingPrices.add(request);
        stream();
        Timer timer = new Timer(Math.max(timeoutMillis, 1), new PriceTimeout(this, request));
        timer.setRepeats(false);
        timer.start();
    }

    private void answerPriceRequests(boolean timedOut) {
        for (PriceRequest request : pendingPrices) {
            if (request.answer(timedOut)) {
                pendingPrices.remove(request);
            }
        }
        unstream();
    }

    /** The price of the record for the price type, or Double.MAX_VALUE when it has none. */
    public double priceOf(PriceType type) {
        switch (type) {
        case BID:
            return bid;
        case ASK:
            return ask;
        case MARK_PRICE:
            return isValid(mark) ? mark : last;
        case LAST_OR_CLOSE:
            return isValid(last) ? last : close;
        default:
            return isValid(last) ? last : mark;
        }
    }

    /** A price request that waits for the record to have the price. */
    private final class PriceRequest {
        private final PriceType type;
        private final Object requester;

        PriceRequest(PriceType type, Object requester) {
            this.type = type;
            this.requester = requester;
        }

        /** Answers the requester when the price is there or time is up; true when answered. */
        boolean answer(boolean timedOut) {
            double price = priceOf(type);
            boolean available = isValid(price);
            if (!available && !timedOut) {
                return false;
            }
            if (requester instanceof PriceListener) {
                PriceListener listener = (PriceListener) requester;
                if (available) {
                    listener.onSuccess(price, new TickData(bid, ask, last, close));
                } else {
                    listener.onFailed(true);
                }
            } else if (requester instanceof Runnable) {
                ((Runnable) requester).run();
            }
            return true;
        }
    }

    /** Fails the request when its time is up and no update brought the price. */
    private static final class PriceTimeout implements ActionListener {
        private final MarketRecord record;
        private final PriceRequest request;

        PriceTimeout(MarketRecord record, PriceRequest request) {
            this.record = record;
            this.request = request;
        }

        @Override
        public void actionPerformed(ActionEvent event) {
            if (record.pendingPrices.remove(request)) {
                request.answer(true);
                record.unstream();
            }
        }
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

    public Object getRatios() {
        return ratios;
    }

    public void setRatios(Object ratios) {
        this.ratios = ratios;
    }

    /** The company's coming events, as the company events tick brought them; null before it. */
    public CompanyCalendars getCompanyCalendar() {
        return companyCalendar;
    }

    public void setCompanyCalendar(CompanyCalendars companyCalendar) {
        this.companyCalendar = companyCalendar;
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

    /** The handler is told of each update of the record until it unsubscribes. */
    public void subscribe(RecordHandler handler, int flags) {
        if (!subscribers.contains(handler)) {
            subscribers.add(handler);
        }
        stream();
    }

    public boolean supports(TopView currentView) {
        return hasView(currentView);
    }

    public void unsubscribe(RecordHandler handler) {
        subscribers.remove(handler);
        unstream();
    }

    public void update() {
        fireUpdate();
    }

    public boolean usesComboQuote() {
        return usesComboQuote;
    }

    /** Asks the feed for one more field of the record: from now on the record counts as requested. */
    public void requestField(Object field) {
        requested = true;
        stream();
    }
}
