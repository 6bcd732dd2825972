/*
 * Subscribes a client to one kind of value for a market record and answers it exactly once: with a
 * value through onMarketData, with onNoData, or with a fallback on timeout. The constructor picks
 * a data listener by client kind and checks the current data at once. If that is not enough, it
 * registers the data listener and, for some data types, the generic tick listener, then schedules
 * a timer. Listener callbacks and the timer all run checkAndNotify, and the responseReceived flag
 * lets only the first of them notify. Listeners are removed one second after notifying.
 * Double.MAX_VALUE stands for "no value" throughout, and the static isDataAvailable and
 * computeValue also serve getPrice for one-off reads.
 */
package jclient;

import static java.lang.Double.MAX_VALUE;

import feature.ctt.BondTypeManager.BondType;

import torlerel.DividendTickInfo;
import torlerel.TorleRelType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import jclient.OneTimeRequestKinds.DataCheckMode;
import jclient.OneTimeRequestKinds.DataType;
import jclient.record.AlternateListenerClient;
import jclient.record.ArticleData;
import jclient.record.DataListener;
import jclient.record.FrozenDataClient;
import jclient.record.FrozenQuoteSnapshot;
import jclient.record.FuturesData;
import jclient.record.GenericTickListener;
import jclient.record.OptionData;
import jclient.record.QuoteSnapshot;
import jclient.record.RealtimeDataClient;
import jclient.record.ShortCreditData;

import jconnection.service.ServiceInfo;
import jconnection.service.ServiceType;

import rallero.AbstractGenTickInfo.SubscriberAction;
import rallero.MarketDataConnection;

import jutils.thread.ThrottleFactory;

import obtator.jauthentication.TimeoutListener;
import obtator.jutils.thread.DelayedTimer;
import obtator.jutils.thread.IDelayedService;

public class MarketDataSubscriber {

    /**
     * Keyed by PriceType ordinal and read only by toDataType; a price type with no entry gives
     * null, which the constructor answers with onNoData(false).
     */
    private static final Map<Integer, OneTimeRequestKinds.DataType> priceTypeMap = new HashMap<Integer, OneTimeRequestKinds.DataType>();

    /** The value each price type asks for, by the type's ordinal (see computeValue). */
    static {
        priceTypeMap.put(PriceType.BID.ordinal(), DataType.LAST_PRICE);
        priceTypeMap.put(PriceType.ASK.ordinal(), DataType.LAST_SIZE);
        priceTypeMap.put(PriceType.MARK_PRICE.ordinal(), DataType.MARK_PRICE);
        priceTypeMap.put(PriceType.DEFAULT.ordinal(), DataType.OPT_PRICE_BID_ASK);
        priceTypeMap.put(PriceType.LAST_OR_CLOSE.ordinal(), DataType.LAST_OR_CLOSE);
        priceTypeMap.put(PriceType.OPT_PRICE.ordinal(), DataType.OPT_PRICE);
        priceTypeMap.put(PriceType.HISTORICAL_VOLATILITY.ordinal(), DataType.HISTORICAL_VOLATILITY);
    }

    // default milliseconds to fire observer if no data
    public static final int SHORT_TIMEOUT_MS = 2000;
    /**
     * scheduleTimeout compares against LONG_TIMEOUT_MS - 1000, that is 3000 ms: 4000 takes the
     * first branch, 2000 the second.
     */
    public static final int LONG_TIMEOUT_MS = 4000;

    // two different listeners: one for generic ticks and one for market data
    /** The data listener that need to be removed from article after fired */
    private final DataListener dataListener;
    /** The generic tick listener that need to be removed from article after fired */
    private final GenericTickListener genTickListener = new GenericTickListener() {
        // Tick values are ignored; a tick only triggers a re-check. The snapshot is read on the
        // callback thread and the check runs later through runLater, so it sees the data as it was
        // when the tick came in.
        @Override
        public synchronized void onTorleRel(final int tickId, final double value, final long timestamp, final boolean tickSpike,
                final boolean paused) {
            final QuoteSnapshot data = getCurrentData();
            getApi().runLater(new Runnable() {
                @Override
                public void run() {
                    checkAndNotify(DataCheckMode.ON_RESPONSE, data);
                }
            });
        }
    };

    /** The subscriber to which this data subscriber sends the update. */
    private DataClient client;
    /**
     * Holds only the most recently scheduled timer; checkAndNotify and onTimeout cancel this one.
     */
    private DelayedTimer timer;
    /** The price type to which the client wants to subscribe. */
    private final DataType dataType;
    private final MarketRecord record;
    private final Article contract;

    private final BondType bondType;
    /**
     * Set once by whichever of checkAndNotify or onTimeout wins compareAndSet(false, true); all
     * later attempts see true and do nothing.
     */
    private final AtomicBoolean responseReceived = new AtomicBoolean();
    /**
     * Kept after scheduling only for the timeout log message.
     */
    private int timeoutMs;

    static ClientApi getApi() {
        return ClientApi.getInstance();
    }

    /**
     * Constructs a new {@link MarketDataSubscriber} given a specific {@link MarketRecord} and a {@link PriceType}.
     * 
     * @param record
     *            The {@link MarketRecord} to which this subscriber subscribes
     * @param priceType
     *            The {@link PriceType} to which this subscriber subscribes
     * @param timeoutMs
     *            The timeout value for receiving market data in milliseconds
     * @param client
     *            The client which will be notified when the market data arrives for the specific subscription.
     * @see DataClient
     */
    public MarketDataSubscriber(MarketRecord record, PriceType priceType, int timeoutMs, DataClient client) {
        // toDataType can return null here; the main constructor then calls onNoData(false) and
        // registers nothing.
        this(record, toDataType(priceType), BondType.NONE, timeoutMs, client);
    }

    /**
     * Constructs a new {@link MarketDataSubscriber} given a specific {@link MarketRecord} and a {@link DataType}.
     * 
     * @param record
     *            The {@link MarketRecord} to which this subscriber subscribes
     * @param dataType
     *            The {@link DataType} to which this subscriber subscribes
     * @param timeoutMs
     *            The timeout value for receiving market data in milliseconds
     * @param client
     *            The client which will be notified when the market data arrives for the specific subscription.
     * @see DataClient
     */
    public MarketDataSubscriber(MarketRecord record, DataType dataType, int timeoutMs, DataClient client) {
        this(record, dataType, BondType.NONE, timeoutMs, client);
    }

    /**
     * The order of steps matters: dataListener must be chosen before checkAndNotify, because a
     * successful check schedules removal of that listener.
     */
    public MarketDataSubscriber(MarketRecord record, DataType dataType, BondType bondType, int timeoutMs, DataClient client) {
        contract = record.getArticle();
        this.record = record;
        this.dataType = dataType;
        this.client = client;
        this.bondType = bondType;
        this.timeoutMs = timeoutMs;

        // Frozen clients are tested first, so a frozen client using the alternate listener gets
        // FrozenAlternateDataListener. The alternate test comes before the realtime one, so a
        // realtime client that asks for the alternate listener gets AlternateDataListener.
        if (client instanceof FrozenDataClient) {
            if (client instanceof AlternateListenerClient && ((AlternateListenerClient) client).useAlternateListener()) {
                dataListener = new FrozenAlternateDataListener();
            }
            else {
                dataListener = new FrozenDataListener();
            }
        }
        else if (client instanceof AlternateListenerClient && ((AlternateListenerClient) client).useAlternateListener()) {
            dataListener = new AlternateDataListener();
        }
        else if (client instanceof RealtimeDataClient) {
            dataListener = new RealtimeDataListener();
        }
        else {
            dataListener = new DefaultDataListener();
        }

        Article article = record.getArticle();
        // Combos with an ev rule are refused for PL_PRICE. Here, and in the null and realtime-only
        // branches, onNoData is called directly on the constructing thread rather than through
        // runLater as in notifyClient.
        if (!Article.isInvalid(article) && article.isCombo() && article.hasEvRule() && dataType == DataType.PL_PRICE) {
            this.client.onNoData(false);
            jutils.ChartUtils.logError("COMBO with EVRULE should not be subscribed for " + dataType + "[" + article.getDescription(true));
        }
        else if (dataType == null) {
            this.client.onNoData(false);
        }
        else if (!checkAndNotify(DataCheckMode.ON_CREATE, getCurrentData())) {

            if (dataType == DataType.MARK_PRICE_GENTICK) {
                // Only the two UPDATE actions lead to registering the data listener and starting
                // the timer; for any other action, nothing is registered and no timer is set.
                SubscriberAction action = contract.getTorleRelInfo().subscribe(TorleRelType.MARK_PRICE, genTickListener);
                if (action == SubscriberAction.UPDATE_AND_SUBSCRIPTION_CHANGE || action == SubscriberAction.UPDATE_WITHOUT_SUBSCRIPTION_CHANGE) {
                    contract.getArticleData().addDataListener(dataListener, 100);
                    scheduleTimeout(timeoutMs);
                }
            }
            else if (dataType == DataType.BOND_FACTOR_MULTIPLIER_GENTICK) {
                SubscriberAction action = contract.getTorleRelInfo().subscribe(TorleRelType.BOND_FACTOR, genTickListener);
                if (action == SubscriberAction.UPDATE_AND_SUBSCRIPTION_CHANGE || action == SubscriberAction.UPDATE_WITHOUT_SUBSCRIPTION_CHANGE) {
                    // The record's tick values are reset before listening. The timeout goes
                    // through scheduleBondFactor, which reuses one TimeoutTask instead of the
                    // anonymous service used by scheduleTimeout.
                    record.getTickValues().resetValues();
                    contract.getArticleData().addDataListener(dataListener, 1);
                    scheduleBondFactor(timeoutMs);
                }
            }
            else if (client instanceof RealtimeDataClient || !record.isRealtimeOnly()) {
                if (dataType == DataType.HISTORICAL_VOLATILITY) {
                    final ArticleData s = contract.getArticleData();
                    s.addDataListener(dataListener, 1);
                    s.addTorleRelListener(TorleRelType.HISTORICAL_VOLATILITY, genTickListener);
                    scheduleTimeout(timeoutMs);
                }
                else {
                    final ArticleData s = contract.getArticleData();
                    s.addDataListener(dataListener, 100);

                    // Types with no case here listen only through the data listener. Bond factor
                    // types listen on the tag given by bondType, which the two shorter
                    // constructors set to BondType.NONE.
                    switch (dataType) {
                        case MARK_PRICE:
                        case MARK_PRICE_GENTICK:
                            s.addTorleRelListener(TorleRelType.MARK_PRICE, genTickListener);
                            break;
                        case BOND_FACTOR_MULTIPLIER:
                        case BOND_FACTOR_MULTIPLIER_OR_NONE:
                            s.addTorleRelListener(bondType.pmTickTag(), genTickListener);
                            break;
                        case DIV:
                            s.addTorleRelListener(TorleRelType.DIVIDENDS, genTickListener);
                            break;
                        case SHORT_CREDIT_MIDPOINT:
                            s.addTorleRelListener(TorleRelType.SHORT_CREDIT_MIDPOINT, genTickListener);
                            s.addTorleRelListener(TorleRelType.SHORT_CREDIT_MARKET_DATA, genTickListener);
                            break;
                        case OPT_PRICE_MIDPOINT:
                            s.addTorleRelListener(TorleRelType.OPTION_MIDPOINT, genTickListener);
                            s.addTorleRelListener(TorleRelType.OPTION_MARKET_DATA, genTickListener);
                            break;
                        case FUTURES_PRICE_MIDPOINT:
                            s.addTorleRelListener(TorleRelType.FUTURES_MIDPOINT, genTickListener);
                            break;
                    }
                    scheduleTimeout(timeoutMs);
                }
            }
            else {
                this.client.onNoData(false);
            }
        }
    }

    /**
     * Both branches schedule the same onTimeout call and differ only in the label from toString.
     * Above 3000 ms the label always ends with the symbol; at or below 3000 ms a frozen client is
     * shown instead. For example, 2000 ms with a frozen client gives "MktDataSubscriber(2000):"
     * followed by the client.
     */
    private void scheduleTimeout(int timeoutMs) {
        if (timeoutMs > LONG_TIMEOUT_MS - 1000) {
            timer = DelayedTimer.schedule(timeoutMs, new IDelayedService() {
                @Override
                public void run() {
                    onTimeout();
                }
                
                @Override
                public String toString() {
                    return "MktDataSubscriber(" + timeoutMs + "):" + contract.getSymbol();
                }
            });
        } else {
            timer = DelayedTimer.schedule(timeoutMs, new IDelayedService() {
                @Override
                public void run() {
                    onTimeout();
                }
                
                @Override
                public String toString() {
                	if (client instanceof FrozenDataClient) {
                        return "MktDataSubscriber(" + timeoutMs + "):" + client;
                	} else {
                		return "MktDataSubscriber(" + timeoutMs + "):" + contract.getSymbol();
                	}
                    
                }
            });
        }
    }
    
    /**
     * Created on first use and reused afterwards, so repeated scheduleBondFactor calls schedule
     * the same task object; each call replaces timer.
     */
    private IDelayedService bondFactorTask;

    private void scheduleBondFactor(int timeoutMs) {
        if (bondFactorTask == null) {
            bondFactorTask = new TimeoutTask(this, timeoutMs);
        }
        timer = DelayedTimer.schedule(timeoutMs, bondFactorTask);
    }

    @SuppressWarnings("unchecked")
    private boolean hasMarketDataService() {
        boolean b = false;
        if (getApi().getServiceManager().isServiceAvailable(ServiceType.MARKET_DATA)) {
            List<ServiceInfo> supportedServices = getApi().getServiceDirectory().getServices(contract);
            if (supportedServices != null) {
                for (ServiceInfo service : supportedServices) {
                    MarketDataConnection marketData = getApi().getMarketDataProvider().getConnections().getConnection(service);
                    if (marketData != null && marketData.isActive() && marketData.getStatus().isReady()) {
                        b = true;
                        break;
                    }
                }
            }
        }
        return b;
    }

    /**
     * Returns null for a price type missing from priceTypeMap and logs it; callers check for null.
     */
    private static DataType toDataType(PriceType type) {
        // makes sure the DataType class is initialized before the map is read
        DataType.values();
        DataType t = priceTypeMap.get(type.ordinal());
        if (t == null) {
            jutils.ChartUtils.log("Unsupported price type: " + type);
        }
        return t;
    }

    /**
     * The value is computed now, on the caller's thread, and only its delivery is deferred, so the
     * client gets the data as it was at dispatch.
     */
    private void dispatchData(QuoteSnapshot data) {
        final double value = computeValue(dataType, record, client instanceof RealtimeDataClient, data);
        getApi().runLater(new Runnable() {
            @Override
            public void run() {
                client.onMarketData(dataType, value, record);
            }
        });
    }

    /**
     * timeout is true on the onTimeout paths and false when a check succeeded but hasRequiredData
     * rejected the data.
     */
    private void notifyClient(final boolean timeout) {
        getApi().runLater(new Runnable() {
            @Override
            public void run() {
                client.onNoData(timeout);
            }
        });
    }

    /**
     * Re-checks the latest data first, since it may have arrived just before the timer fired. If
     * that check, or any earlier one, already won responseReceived, nothing more happens.
     * TimeoutListener clients get onTimeout directly; others only get a log line. Then, under the
     * shared ChartUtils lock, the timer is cancelled, removal is scheduled and one fallback or a
     * timeout notice is sent.
     */
    protected void onTimeout() {
        QuoteSnapshot data = getCurrentData();
        checkAndNotify(DataCheckMode.ON_RESPONSE, data);
    	boolean b = responseReceived.compareAndSet(false, true);
    	if (!b) {
    		// already notified by some other event
    		return;
    	}
        if (client instanceof TimeoutListener) {
            ((TimeoutListener) client).onTimeout();
        } else {
            jutils.ChartUtils.log("Warning: timed out waiting for market data (" + dataType + ") for " + contract.getSymbol() + " exch=" + contract.getExchange() + " record=" + record.getClass().getSimpleName() + " frozenKnown=" + record.isFrozenKnown() + " frozen=" + record.isFrozen() + " hash=" + System.identityHashCode(record) + " client=" + client + " timeout=" + timeoutMs);
        }        
        boolean rtSubscription = client instanceof RealtimeDataClient;

        synchronized (jutils.ChartUtils.getLock()) {
            if (timer != null) {
                timer.cancel();
            }
            scheduleRemoval();

            // fall back to the close price
            if (dataType == DataType.LAST_OR_CLOSE
                    && (record.hasCloseFallback() || record.hasRealtimeCloseFallback() && rtSubscription)) {
                getApi().runLater(new Runnable() {
                    @Override
                    public void run() {
                        client.onMarketData(DataType.CLOSE_PRICE, record.getLastPrice(), true, record);
                    }
                });
            }
            // Try to get the close in case we don't have bid, ask or bam
            else if (dataType == DataType.BIDASK_MIDPOINT_OR_CLOSE
                    && (record.hasCloseFallback() || record.hasRealtimeCloseFallback() && rtSubscription
                            || record.isBidMissing() && record.isAskMissing()
                            || record.isMidpointMissing() && record.isRealtimeMidpointMissing() && rtSubscription)) {
                // Falls back to close if a close fallback exists, a realtime close fallback exists
                // for a realtime client, bid and ask are both missing, or both midpoints are
                // missing for a realtime client.
                getApi().runLater(new Runnable() {
                    @Override
                    public void run() {
                        client.onMarketData(DataType.CLOSE_PRICE, record.getLastPrice(), true, record);
                    }
                });
            }
            // or the mark if we don't have bid/ask with close
            else if (dataType == DataType.CLOSE_OR_MARK) {
                // CLOSE_OR_MARK always receives the mark from the tick values, whatever its value.
                getApi().runLater(new Runnable() {
                    @Override
                    public void run() {
                        client.onMarketData(DataType.MARK_PRICE, record.getTickValues().getMarkPrice(), true, record);
                    }
                });
            }
            else if (dataType == DataType.OPT_PRICE) {
                // data is the snapshot read at the start of onTimeout. If it holds an ask, last or
                // mark, it is logged and dispatched as a value; otherwise the client gets a
                // timeout.
                if (data.hasAsk() || data.hasLast() || data.hasMark()) {
                    // fail if we have valid data
                    jutils.ChartUtils.log("Error, should not have valid data for opt_price");
                    dispatchData(data);
                }
                else {
                    // notify client of timeout
                    notifyClient(true);
                }
            }
            else {
                // notify client of timeout
                notifyClient(true);
            }
        }
    }

    /**
     * Returns true only for the call that wins responseReceived; later calls return false even
     * when data is there. On a win it cancels the timer, then either dispatches the value or sends
     * onNoData(false), then schedules removal.
     */
    private boolean checkAndNotify(DataCheckMode mode, QuoteSnapshot data) {
        // a check and notify is run before any timers are scheduled;
        // it may also be run from a generic tick or data listener update
            if (shouldNotify(data, mode) && responseReceived.compareAndSet(false, true)) {
                final ArticleData s = contract.getArticleData();
                switch (dataType) {
                    case PROJ_DIV_AMT:
                        // PROJ_DIV_AMT also removes its data listener after 3000 ms, on top of the
                        // removal that scheduleRemoval makes after 1000 ms.
                        DelayedTimer.schedule(3000, new IDelayedService() {
                            @Override
                            public void run() {
                                s.removeDataListener(dataListener);
                            }
                        });
                        break;
                }

                // notification succeeded -- cancel timeout, dispatch data
                // to client and remove the subscription
                if (timer != null) {
                    timer.cancel();
                }

                // dispatch data if it matches requirements
                if (hasRequiredData(data)) {
                    dispatchData(data);
                }
                else {
                    // notify timeout
                    notifyClient(false);
                }

                scheduleRemoval();
                return true;
            }
        return false;
    }

    /**
     * Used only by shouldNotify for frozen clients. For OPT_PRICE_BID_ASK it demands a last even
     * when a mark would satisfy hasRequiredData.
     */
    private boolean isReady(QuoteSnapshot data) {
        switch (dataType) {
            case OPT_PRICE_BID_ASK:
                return data.hasLast();
            case LAST_OR_BID_ASK:
                return data.hasAsk();
            default:
                return hasRequiredData(data);
        }
    }

    /**
     * Types without a case count as having the required data. The three midpoint types look at the
     * article's data and midpoints, not at the snapshot.
     */
    private boolean hasRequiredData(QuoteSnapshot data) {
        switch (dataType) {
            case SHORT_CREDIT_MIDPOINT:
                return hasMidpointData(contract);
            case OPT_PRICE_MIDPOINT:
                return hasOptionMidpoint(contract);
            case FUTURES_PRICE_MIDPOINT:
                return hasDividendData(contract);
            case OPT_PRICE_BID_ASK:
                return data.hasLast() || data.hasMark();
            case LAST_OR_BID_ASK:
                return data.hasAsk() || data.hasLast() || data.hasMark();
            case LAST_PRICE:
                return data.hasBid();
            case LAST_SIZE:
                return data.hasAsk();
            case PL_PRICE_ASK:
                return data.hasLast();
            case PL_PRICE_BID:
                return data.hasMark();
            case BIDASK_MIDPOINT_OR_CLOSE:
                return data.hasBid() && data.hasAsk();
            case HISTORICAL_VOLATILITY:
                return record.getTickValues().getHistoricalVolatility() != MAX_VALUE;
        }
        return true;
    }

    /**
     * The one-second delay lets runLater tasks queued by the notification run before the listeners
     * are removed.
     */
    private void scheduleRemoval() {
        ThrottleFactory.runDelayed(1000, new Runnable() {
            @Override
            public void run() {
                unsubscribe();
            }
        });
    }

    /**
     * Public, so a client can drop the subscription itself; it removes the generic tick listener
     * from every type it was added for, and the data listener.
     */
    public void unsubscribe() {
        if (genTickListener != null) {
            contract.getArticleData().removeTorleRelListener(genTickListener);
        }
        contract.getArticleData().removeDataListener(dataListener);
    }
    
    /**
     * {@linkplain #getCurrentData()} (frozen or live) and determine whether
     * we have enough information to notify our subscriber.
     */
    private boolean shouldNotify(QuoteSnapshot data, DataCheckMode mode) {
        // A frozen client that receives a live snapshot while the record's frozen state is unknown
        // must also pass hasRequiredData and isReady. For OPT_PRICE_BID_ASK with only a mark after
        // both were received, the data counts as available and required, but isReady is false, so
        // it keeps waiting.
        boolean b = isDataAvailable(dataType, record, mode, isRealtimeClient(), data, usesFrozenData());

        // first determine whether data is available; filter out extra updates related to
        // other subscriptions from subscriber if frozen is set.
        if (b && client instanceof FrozenDataClient && !(data instanceof FrozenQuoteSnapshot)) {
            if (!record.isFrozenKnown()) {
                if (!hasRequiredData(data) || !(isReady(data))) {
                    return false;
                }
            }
        }
        return b;
    }

    /** Retrieves the current data (frozen or real-time) accordiung to the filter **/
    private QuoteSnapshot getCurrentData() {
        // Frozen clients in frozen mode read the record's FROZEN top view; all other clients read
        // live data.
        return usesFrozenData() ? record.getData(TopView.FROZEN) : record.getLiveData();
    }

    /**
     * Whether we will use the frozen or real-time data for this request
     */
    private boolean usesFrozenData() {
        return client instanceof FrozenDataClient && getFrozenClient().isFrozen();
    }

    private FrozenDataClient getFrozenClient() {
        return ((FrozenDataClient) client);
    }
    
    private boolean isRealtimeClient() {
        return client instanceof RealtimeDataClient;
    }

    // returns true if data is available, tests subscriber data against raw data
    private static boolean isDataAvailable(final DataType dataType, MarketRecord record, DataCheckMode filterMode, boolean isLive, QuoteSnapshot data,
            boolean isFrozen) {
            // Realtime-only records report nothing to non-live callers. getPrice always passes
            // false here, so it returns MAX_VALUE for such records.
            if (record.isRealtimeOnly()) {
                if (!isLive) {
                    return false;
                }
            }
        // Types without a case, among them LAST_OR_CLOSE, CLOSE_OR_MARK and OPT_PRICE, log an
        // error and return false. Subscriptions for those types can only finish through onTimeout.
        switch (dataType) {
            case MARK_PRICE:
                return data.hasMark();
            case MARK_PRICE_GENTICK:
                return record.getTickValues().getMarkPrice() != MAX_VALUE;
            case BOND_FACTOR_MULTIPLIER:
                return record.getArticle().getBondFactorInfo() != null 
                        && record.getArticle().getBondFactorInfo().getMultiplier() != MAX_VALUE 
                        && jutils.ChartUtils.isValid(record.getArticle().getBondFactorInfo().getMultiplierDate());
            case BOND_FACTOR_MULTIPLIER_OR_NONE:
                return record.getArticle().getBondFactorInfo() != null 
                        && record.getArticle().getBondFactorInfo().getMultiplierOrNone() != MAX_VALUE 
                        && jutils.ChartUtils.isValid(record.getArticle().getBondFactorInfo().getMultiplierOrNoneDate());
            case DIV:
                return DividendTickInfo.isAvailable(record.getArticle());
            case SHORT_CREDIT_MIDPOINT:
                return hasTradeData(record.getArticle());
            case OPT_PRICE_MIDPOINT:
                return hasOptionData(record.getArticle());
            case FUTURES_PRICE_MIDPOINT:
                return hasPricingData(record.getArticle());
            case PROJ_DIV_AMT:
                // Never true in ON_CREATE or ON_GET mode, so a projected dividend is reported only
                // after a later update.
                return filterMode == DataCheckMode.ON_RESPONSE && record.getTickValues().getProjectedDividend() != MAX_VALUE;
            case OPT_PRICE_BID_ASK:
                // True when a last is present, or when both last and mark have been received even
                // if they are empty.
                return data.hasLast() && data.hasLast() || data.isLastReceived() && data.isMarkReceived();
            case LAST_OR_BID_ASK:
                // Needs bid and ask received first. It is then enough to have an ask, or a
                // received last that is either present or followed by a received mark.
                if (data.isBidReceived() && data.isAskReceived()) { 
                   if (data.hasAsk()) {
                       return true;
                   }
                   if (data.isLastReceived()) {
                       if (data.hasLast()) {
                           return true;
                       }
                       if (data.isMarkReceived()) {
                            return true;
                        }
                   }
                }
                return false;
            case LAST_PRICE:
                return data.isBidReceived();
            case LAST_SIZE:
                return data.isAskReceived();
            case PL_PRICE_ASK:
                return data.isLastReceived();
            case PL_PRICE_BID:
                return data.isMarkReceived();
            case BIDASK_MIDPOINT_OR_CLOSE:
                return data.isBidReceived() && data.isAskReceived();
            case HISTORICAL_VOLATILITY:
                return record.getArticle().getTorleRelInfo().hasValue(TorleRelType.HISTORICAL_VOLATILITY, isFrozen);
            case MARK_PRICE_OR_CLOSE:
                return (data.hasBid() && data.hasAsk()) || (data.hasMark());
            case PL_UNREALIZED_PNL:
                return data.getPnl() != MAX_VALUE;
            case SHORT_CREDIT: {
                return record.getShortCredit() != MAX_VALUE;
            }
            case BOND_FACTOR_MULTIPLIER_GENTICK: {
                return record.getBondFactorMultiplier() != MAX_VALUE;
            }
        }
        jutils.ChartUtils.logError("Unexpected type:" + dataType);
        return false;
    }

    // true once the snapshot has arrived and either data or a market price is there
    private static boolean hasTradeData(Article article) {
        // Requires a received and complete snapshot. After that, credit data or any midpoint other
        // than MAX_VALUE is enough.
        ShortCreditData creditData = article.getArticleData().getShortCreditData();
        if (creditData.isSnapshotReceived() && creditData.isSnapshotComplete()) {
            if (creditData.hasData()) {
                return true;
            }
            return getApi().getPriceManager().getMidpoints().getMidpoint(article) != MAX_VALUE;
        }
        else {
            return false; // data snapshot has not arrived
        }
    }

    // if we have no credit yet, we could also show due to mkt data
    private static boolean hasMidpointData(Article article) {
        // Unlike hasTradeData, there is no snapshot requirement: credit data or a midpoint is
        // enough.
        ShortCreditData creditData = article.getArticleData().getShortCreditData();
        double mkt = getApi().getPriceManager().getMidpoints().getMidpoint(article);
        return creditData.hasData() || mkt != MAX_VALUE;
    }

    /** True once the snapshot has arrived and either option data or a market price is there */
    private static boolean hasOptionData(Article article) {
        OptionData optionData = article.getArticleData().getOptionData();
        if (optionData.isSnapshotReceived() && optionData.isSnapshotComplete()) {
            if (optionData.hasData()) {
                return true;
            }
            return getApi().getPriceManager().getMidpoints().getMidpoint(article) != MAX_VALUE;
        }
        else {
            return false; // data snapshot has not arrived
        }
    }

    /**
     * Same rule as hasMidpointData, applied to the option data.
     */
    private static boolean hasOptionMidpoint(Article article) {
        OptionData optionData = article.getArticleData().getOptionData();
        double mkt = getApi().getPriceManager().getMidpoints().getMidpoint(article);
        return optionData.hasData() || mkt != MAX_VALUE;
    }

    /**
     * Requires a received and complete snapshot plus futures data; a midpoint is no substitute
     * here.
     */
    private static boolean hasPricingData(Article article) {
        FuturesData futuresData = article.getArticleData().getFuturesData();
        if (futuresData.isSnapshotReceived() && futuresData.isSnapshotComplete()) {
            return futuresData.hasData();
        }
        return false;
    }

    /**
     * Reads only whether the article's futures data has data, without snapshot state;
     * FUTURES_PRICE_MIDPOINT relies on it.
     */
    private static boolean hasDividendData(Article article) {
        return article.getArticleData().getFuturesData().hasData();
    }

    /**
     * Compute value for a dataType, value assumes availability test succeeds
     * 
     * @return a valid value for dataType
     */
    private static double computeValue(final DataType dataType, MarketRecord record, boolean realtimeRequest, QuoteSnapshot data) {
        // Same realtime-only guard as isDataAvailable, so a non-realtime request on such a record
        // yields MAX_VALUE.
        if (record.isRealtimeOnly() && !realtimeRequest) {
            return MAX_VALUE;
        }

        switch (dataType) {
            case MARK_PRICE:
                return data.hasMark() ? data.getMark() : MAX_VALUE;
            case MARK_PRICE_GENTICK:
                return record.getTickValues().getMarkPrice();
            case BOND_FACTOR_MULTIPLIER:
                return record.getArticle().getBondFactorInfo() != null ? record.getArticle().getBondFactorInfo().getMultiplier() : MAX_VALUE;
            case BOND_FACTOR_MULTIPLIER_OR_NONE:
                return record.getArticle().getBondFactorInfo() != null ? record.getArticle().getBondFactorInfo().getMultiplierOrNone() : MAX_VALUE;
            case DIV:
                if (!DividendTickInfo.isAvailable(record.getArticle())) {
                    return MAX_VALUE;
                }
                else {
                    // return 0 if no dividends
                    double v = record.getArticle().getDividendData().getProjection().getAmount();
                    // A projection amount of MAX_VALUE becomes 0, so an available dividend tick
                    // with no projection reports 0 rather than no value.
                    return Double.MAX_VALUE == v ? 0 : v;
                }
            // SHORT_CREDIT_MIDPOINT, OPT_PRICE_MIDPOINT, FUTURES_PRICE_MIDPOINT and
            // LAST_OR_BID_ASK always yield MAX_VALUE here, whatever data exists.
            case SHORT_CREDIT_MIDPOINT:
                return MAX_VALUE;
            case OPT_PRICE_MIDPOINT:
                return MAX_VALUE;
            case FUTURES_PRICE_MIDPOINT:
                return MAX_VALUE;
            case PROJ_DIV_AMT:
                return record.getTickValues().getProjectedDividend();
            case OPT_PRICE_BID_ASK:
                return data.hasLast() ? data.getLast() : data.hasMark() ? data.getMark() : MAX_VALUE;
            case LAST_OR_BID_ASK:
                return MAX_VALUE;
            case LAST_PRICE:
                return data.hasBid() ? data.getBid() : MAX_VALUE;
            case LAST_SIZE:
                return data.hasAsk() ? data.getAsk() : MAX_VALUE;
            case PL_PRICE_ASK:
                return data.hasLast() ? data.getLast() : MAX_VALUE;
            case PL_PRICE_BID:
                return data.hasMark() ? data.getMark() : MAX_VALUE;
            case BIDASK_MIDPOINT_OR_CLOSE:
                if (data.hasBid() && data.hasAsk()) {
                    // Plain midpoint: a bid of 10.0 and an ask of 10.5 give 10.25.
                    return (data.getBid() + data.getAsk()) / 2.0;
                }
                return MAX_VALUE;
            case HISTORICAL_VOLATILITY:
                return record.getTickValues().getHistoricalVolatility();
            case MARK_PRICE_OR_CLOSE:
                // The bid/ask midpoint comes first; the mark is used only when either side is
                // missing.
                if (data.hasBid() && data.hasAsk()) {
                    return (data.getBid() + data.getAsk()) / 2.0;
                }
                else if (data.hasMark()) {
                    return data.getMark();
                }
                return MAX_VALUE;
            case PL_UNREALIZED_PNL:
                return data.getPnl();
            case SHORT_CREDIT:
                return record.getShortCredit();
            case BOND_FACTOR_MULTIPLIER_GENTICK:
                return record.getBondFactorMultiplier();
        }
        return MAX_VALUE;
    }

    /**
     * One-off read without subscribing: live data, a non-realtime caller and ON_GET mode. An
     * unmapped price type or unavailable data returns MAX_VALUE.
     */
    public static double getPrice(PriceType priceType, MarketRecord record) {
        QuoteSnapshot data = record.getLiveData();
        DataType type = toDataType(priceType);
        if (type != null && isDataAvailable(type, record, DataCheckMode.ON_GET, false, data, record.isFrozen())) {
            final double price = computeValue(type, record, false, data);
            return price;
        }
        return MAX_VALUE;
    }


    /**
     * Checks the subscription again when the contract's data changes; the kinds of clients differ
     * only in the data getCurrentData picks for them.
     */
    private class DefaultDataListener implements DataListener {
        /**
         * The snapshot argument is ignored; the listener reads getCurrentData so that frozen
         * clients are checked against frozen data.
         */
        @Override
        public void onDataChanged(QuoteSnapshot data) {
            final QuoteSnapshot current = getCurrentData();
            getApi().runLater(new Runnable() {
                @Override
                public void run() {
                    checkAndNotify(DataCheckMode.ON_RESPONSE, current);
                }
            });
        }
    }

    /**
     * The subclasses add nothing, so every client kind behaves like DefaultDataListener.
     */
    private class RealtimeDataListener extends DefaultDataListener {
    }

    private class AlternateDataListener extends DefaultDataListener {
    }

    private class FrozenDataListener extends DefaultDataListener {
    }

    private class FrozenAlternateDataListener extends FrozenDataListener {
    }

    /** Let the timeout task reach the subscriber's state. */
    static boolean checkMarketData(MarketDataSubscriber subscriber) {
        // Reports the same answer as hasMarketDataService for this subscriber's contract.
        return subscriber.hasMarketDataService();
    }

    /**
     * Hands out the same AtomicBoolean, so any compareAndSet on it takes part in the
     * one-notification rule.
     */
    static AtomicBoolean getResponded(MarketDataSubscriber subscriber) {
        return subscriber.responseReceived;
    }

    static void scheduleTimeoutFor(MarketDataSubscriber subscriber, int timeoutMs) {
        // Schedules the reused bond-factor task again and replaces timer with the new one.
        subscriber.scheduleBondFactor(timeoutMs);
    }

    static Article getContract(MarketDataSubscriber subscriber) {
        // Returns the article read from the record at construction.
        return subscriber.contract;
    }
}
