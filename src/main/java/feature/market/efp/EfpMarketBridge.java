/*
 * Links an EFP target article to two bridge articles and a dividend schedule, and serves
 * basis-point calculators to market listeners and orders. The constructor fixes hold days and
 * dates and queues a ClientReadyCallback; subscribeBridges requests both bridges, the secondary
 * bridge's arrival requests its schedule, and whichever of the main bridge or schedule arrives
 * last completes readiness. Until isReadyToDisplay holds, no ready notice goes out and no record
 * listeners sit on the bridges' market records; after that they are registered only while at least
 * one listener exists. Calculators are cached per usage in usageCache and per side and display
 * type in lookupCache, and shared by all callers. updateOrders and onDividendsChanged, reached
 * through the static accessors the package's callback classes use, recompute order rates and may
 * write, report or announce them.
 */
package feature.market.efp;

import feature.dividends.DerivedSchedule;
import feature.dividends.DividendSchedule;
import feature.dividends.ScheduleListener;

import feature.market.BasisPointsData;
import feature.market.MarketListener;

import jattrib.Attributes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.SwingUtilities;

import jclient.Article;
import jclient.ArticleListener;
import jclient.AppContext;
import jclient.MarketRecord;
import jclient.Order;
import jclient.record.KeepAlivePreference;
import jclient.record.RecordListener;

import jfix.FixOrderState;
import jfix.SecType;
import jfix.Side;

import belvalio.DisplayType;

import jutils.ChartUtils;
import jutils.ListenerSet;

import trader.common.ArticleProvider;

public class EfpMarketBridge implements ArticleListener {
   private final Article target;
   private final int contractHoldDays;
   private final GregorianCalendar tradeDay;
   private final GregorianCalendar expirationDay;
   /**
    * Maps each BasisPointsComputationUsage to its calculator; entries are added on first request
    * and never removed here.
    */
   private Map usageCache = new ConcurrentHashMap(new HashMap());
   /**
    * Whether this is empty decides whether the record listeners sit on the bridges' market
    * records; add and remove lock on it to make that check.
    */
   private Set listeners = new ListenerSet();
   /**
    * One AttributeRateCalculator per side and display type, keyed by lookupKey.
    */
   private Map lookupCache = new ConcurrentHashMap(8);
   /**
    * Null until the lookup answers; readiness and every record-listener call depend on it.
    */
   private Article mainBridge;
   private Article secondaryBridge;
   private DerivedSchedule schedule;
   /**
    * Reads secondaryBridge at each call, so it yields null before the secondary bridge attaches.
    */
   private final ArticleProvider context = new BridgeProvider(this);
   /**
    * The same listener instances must be passed to both add and remove, so each is made once per
    * bridge.
    */
   private final RecordListener mainListener;
   private final RecordListener secondaryListener;
   private final ScheduleListener scheduleListener;

   public Article getTarget() {
      return this.target;
   }

   public Article getMainBridge() {
      return this.mainBridge;
   }

   public DividendSchedule getSchedule() {
      return this.schedule;
   }

   public int getContractHoldDays() {
      return this.contractHoldDays;
   }

   public GregorianCalendar getTradeDay() {
      return this.tradeDay;
   }

   public GregorianCalendar getExpirationDay() {
      return this.expirationDay;
   }

   public ArticleProvider getContext() {
      return this.context;
   }

   public List getListeners() {
      return new ArrayList(this.listeners);
   }

   private AppContext client() {
      return AppContext.instance();
   }

   /**
    * Hold days and dates are computed once here and stay fixed; the rest of the setup waits in
    * runWhenReady until the client is ready.
    */
   public EfpMarketBridge(Article target) {
      this.mainListener = new PrimaryUpdateListener(this);
      this.secondaryListener = new SecondaryUpdateListener(this);
      this.scheduleListener = new ScheduleCallback(this);
      this.target = target;
      this.contractHoldDays = EfpUtils.contractHoldDays(this.target);
      this.tradeDay = EfpUtils.tradeDay();
      this.expirationDay = EfpUtils.expirationDay(this.target);
      this.client().runWhenReady(new ClientReadyCallback(this));
   }

   /**
    * Both answers arrive asynchronously through the attacher callbacks: the main bridge is looked
    * up as a future by symbol, the secondary by the named lookup "EFPBridge".
    */
   private void subscribeBridges() {
      this.client().getArticleLookup().requestArticle(EfpUtils.mainBridgeSymbol(this.target), SecType.FUT, new MainBridgeAttacher(this));
      this.client().getArticleLookup().requestNamedArticle(EfpUtils.secondaryBridgeSymbol(this.target), null, "EFPBridge", new SecondaryBridgeAttacher(this));
   }

   /**
    * Readiness is tried here and in attachSchedule, since either one may be the last piece to
    * arrive.
    */
   private void attachMainBridge(Article article) {
      this.mainBridge = article;
      this.mainBridge.addArticleListener((ArticleListener)this);
      this.notifyListenersReady();
   }

   /**
    * Does not try readiness: the schedule it requests is still missing, and attachSchedule checks
    * once it arrives.
    */
   private void attachSecondaryBridge(Article article) {
      this.secondaryBridge = article;
      this.secondaryBridge.addArticleListener((ArticleListener)this);
      this.client().getDividendService().requestSchedule(this.secondaryBridge, new DividendScheduleCallback(this));
   }

   /**
    * The schedule must be a DerivedSchedule or the cast throws; the schedule listener lets later
    * dividend changes reach this bridge.
    */
   private void attachSchedule(DividendSchedule sched) {
      this.schedule = (DerivedSchedule)sched;
      this.schedule.addScheduleListener(this.scheduleListener);
      this.notifyListenersReady();
   }

   /**
    * Ready listeners hear first, then record listeners go on both market records if anyone
    * listens, then every listener hears a computation change; before readiness nothing happens.
    */
   private void notifyListenersReady() {
      if(!this.isReadyToDisplay()) {
         return;
      }

      Iterator iterator = this.listeners.iterator();

      while (iterator.hasNext()) {
         MarketListener listener = (MarketListener)iterator.next();
         if (listener instanceof BridgeReadyListener) {
            ((BridgeReadyListener)listener).onBridgeReady();
         }
      }

      if(!this.listeners.isEmpty()) {
         this.mainBridge.getMarketRecord().addRecordListener(this.mainListener, 100);
         this.secondaryBridge.getMarketRecord().addRecordListener(this.secondaryListener, 100);
      }
      this.notifyComputationChanged();
   }

   private void notifyComputationChanged() {
      Iterator iterator = this.listeners.iterator();

      while (iterator.hasNext()) {
         MarketListener listener = (MarketListener)iterator.next();
         listener.onComputationChanged();
      }

   }

   /**
    * Hold days are final, so a target with zero or negative hold days never becomes ready.
    */
   public boolean isReadyToDisplay() {
      return this.mainBridge != null && this.secondaryBridge != null && this.schedule != null && this.contractHoldDays > 0;
   }

   @Override
   public String toString() {
      return "EFPMarketBridge for [" + this.target.getDescription() + "], isReadyToDisplay [" + this.isReadyToDisplay() + "]";
   }

   public boolean isActive() {
      return this.hasListeners();
   }

   /**
    * Listeners are cleared and the target's bridge reference dropped before record, schedule and
    * article listeners are removed from whichever parts had arrived.
    */
   public void dispose() {
      if(this.isActive()) {
         ;
      }

      this.listeners.clear();
      this.target.setEfpBridge((EfpMarketBridge)null);
      this.unsubscribeBridges();
      if(this.secondaryBridge != null) {
         this.secondaryBridge.removeArticleListener(this);
      }

      if(this.mainBridge != null) {
         this.mainBridge.removeArticleListener(this);
      }

   }

   /**
    * Any part may still be missing, so each removal is guarded by a null check.
    */
   private void unsubscribeBridges() {
      if (this.mainBridge != null) {
         this.mainBridge.getMarketRecord().removeRecordListener(this.mainListener);
      }

      if (this.secondaryBridge != null) {
         this.secondaryBridge.getMarketRecord().removeRecordListener(this.secondaryListener);
      }

      if(this.schedule == null) {
         return;
      }

      this.schedule.removeScheduleListener(this.scheduleListener);
   }

   /**
    * Checking emptiness and adding under one lock means only the step from empty to non-empty
    * registers record listeners. The listener's calculator is created at once; a
    * BridgeReadyListener added after readiness is told immediately, one added earlier is told by
    * notifyListenersReady.
    */
   public void addListener(MarketListener newListener) {
      boolean hadNoListeners;
      synchronized(this.listeners) {
         hadNoListeners = this.listeners.isEmpty();
         this.listeners.add(newListener);
      }

      BasisPointsComputationUsage usage = newListener.getUsage();
      DisplayType dispMode = EfpUtils.displayTypeForUsage(usage);
      this.getCalculator(usage, dispMode);
      if(hadNoListeners && this.isReadyToDisplay()) {
         this.mainBridge.getMarketRecord().addRecordListener(this.mainListener, 100);
         this.secondaryBridge.getMarketRecord().addRecordListener(this.secondaryListener, 100);
      }
      if(!(newListener instanceof BridgeReadyListener) || !this.isReadyToDisplay()) {
         return;
      }

      BridgeReadyListener readyListener = (BridgeReadyListener)newListener;
      readyListener.onBridgeReady();
   }

   /**
    * CACHE_IS_OK selects the keep-alive usage; the display type comes from the target's settings
    * for that preference, and the returned calculator is the shared cached one.
    */
   public BasisPointsData createMarketData(KeepAlivePreference keepAlive) {
      BasisPointsComputationUsage usage = keepAlive == KeepAlivePreference.CACHE_IS_OK ? BasisPointsComputationUsage.UI_KEEP_ALIVE_MARKET_DATA : BasisPointsComputationUsage.UI_MARKET_DATA;
      BasisPointsComputation calcRef = this.getCalculator(usage, this.getTarget().getDisplaySettings().forPreference(keepAlive).getDisplayType());
      return calcRef;
   }

   /**
    * Record listeners are removed only on the step to empty and only when ready, matching the
    * places they are added.
    */
   public void removeListener(MarketListener listener) {
      boolean nowEmpty;
      synchronized(this.listeners) {
         this.listeners.remove(listener);
         nowEmpty = this.listeners.isEmpty();
      }

      if(nowEmpty && this.isReadyToDisplay()) {
         this.mainBridge.getMarketRecord().removeRecordListener(this.mainListener);
         this.secondaryBridge.getMarketRecord().removeRecordListener(this.secondaryListener);
      }
   }

   private boolean hasListeners() {
      return this.listeners.size() > 0;
   }

   public boolean containsListener(MarketListener listener) {
      return this.listeners.contains(listener);
   }

   /**
    * DIRECT is never a key itself: the DIRECT_ANNUAL and DIRECT_COMPOUND calculators are both
    * ensured, then the entry that BasisPointsComputationUsage.direct maps dispMode to is returned,
    * null if that usage is not cached.
    */
   private BasisPointsComputation getCalculator(BasisPointsComputationUsage usage, DisplayType dispMode) {
      BasisPointsComputation calculator;
      synchronized(this) {
         if(this.usageCache == null) {
            this.usageCache = Collections.synchronizedMap(new HashMap());
         }
      }
      if(usage == BasisPointsComputationUsage.DIRECT) {
         this.createCalculator(BasisPointsComputationUsage.DIRECT_ANNUAL, DisplayType.ANNUALIZED_RATE);
         this.createCalculator(BasisPointsComputationUsage.DIRECT_COMPOUND, DisplayType.COMPOUND_RATE);
         calculator = (BasisPointsComputation)this.usageCache.get(BasisPointsComputationUsage.direct(dispMode));
      } else {
         calculator = this.createCalculator(usage, dispMode);
      }

      return calculator;
   }

   /**
    * Get-or-create under the map's lock, so concurrent callers share one instance; dispMode counts
    * only on the first call for a usage, and later calls get that first calculator.
    */
   private BasisPointsComputation createCalculator(BasisPointsComputationUsage usage, DisplayType dispMode) {
      synchronized(this.usageCache) {
         BasisPointsComputation calculator = (BasisPointsComputation)this.usageCache.get(usage);
         if(calculator == null) {
            calculator = new BasisPointsComputation(this, usage, dispMode);
            this.usageCache.put(usage, calculator);
         }

         return calculator;
      }
   }

   /**
    * A buy reads the ask and a sell the bid; Double.MAX_VALUE or a value ChartUtils calls
    * undefined counts as missing, and the answer is false before readiness or with no side.
    */
   public boolean isPriceAvailable(char side) {
      boolean result = false;
      if(this.isReadyToDisplay() && !Side.isNone(side)) {
         MarketRecord record = this.mainBridge.getMarketRecord();
         double priceNum = Side.isBuy(side)?record.getAsk():record.getBid();
         result = priceNum != Double.MAX_VALUE && !ChartUtils.isUndefined(priceNum);
      }

      return result;
   }

   /**
    * Only looks: null for a usage nobody has requested yet.
    */
   public BasisPointsComputation findCalculator(BasisPointsComputationUsage usage) {
      return (BasisPointsComputation)this.usageCache.get(usage);
   }

   /**
    * With no side it returns the same Double.MAX_VALUE sentinel BasisPoints uses; otherwise it
    * always takes DIRECT usage with the display type from the attributes.
    */
   public double computeBasisPoints(Attributes attributes, char side) {
      if(Side.isNone(side)) {
         return Double.MAX_VALUE;
      } else {
         DisplayType mode = EfpUtils.displayTypeForAttributes(attributes);
         AttributeRateCalculator lookup = this.getOrCreateLookup(side, BasisPointsComputationUsage.DIRECT, mode);
         return lookup.computeFromAttributes(attributes);
      }
   }

   public AttributeRateCalculator computeForOrder(Order order) {
      BasisPointsComputationUsage usage = BasisPointsComputationUsage.DIRECT;
      Attributes attrs = order.getAttributes();
      DisplayType mode = EfpUtils.displayTypeForAttributes(attrs);
      return this.getOrCreateLookup(order.getSide(), usage, mode);
   }

   /**
    * The usage is not part of the key, so it only shapes the calculator built on a miss; later
    * calls for the same side and display type get that one.
    */
   public AttributeRateCalculator getOrCreateLookup(char side, BasisPointsComputationUsage usage, DisplayType dispMode) {
      boolean isBuy = Side.isBuy(side);
      // The key and the calculator use the display type passed in.
      DisplayType displayMode = dispMode;
      String key = this.lookupKey(isBuy, displayMode);
      AttributeRateCalculator calculator;
      synchronized(this.lookupCache) {
         calculator = (AttributeRateCalculator)this.lookupCache.get(key);
         if(calculator == null) {
            BasisPointsCalculator evaluator = this.selectCalculation(isBuy, usage, displayMode);
            calculator = new AttributeRateCalculator(evaluator);
            this.lookupCache.put(key, calculator);
         }
      }

      return calculator;
   }

   private String lookupKey(boolean isBuy, DisplayType displayMode) {
      StringBuilder builder = new StringBuilder();
      builder.append(isBuy);
      builder.append(".");
      builder.append(displayMode);
      String key = builder.toString();
      return key;
   }

   /**
    * Same side mapping as isPriceAvailable: buys use the ask calculator, sells the bid calculator.
    */
   private BasisPointsCalculator selectCalculation(boolean isBuy, BasisPointsComputationUsage usage, DisplayType dispMode) {
      BasisPointsComputation calculator = this.getCalculator(usage, dispMode);
      return isBuy ? calculator.getAskCalculator() : calculator.getBidCalculator();
   }

   /**
    * An order counts as active when it is not in state P, is set to transmit and is modifiable;
    * non-order listeners are skipped.
    */
   public boolean hasActiveOrders() {
      Iterator iterator = this.listeners.iterator();

      while (iterator.hasNext()) {
         MarketListener listener = (MarketListener)iterator.next();
         if (listener instanceof Order) {
            Order order = (Order)listener;
            if (order.getState() != FixOrderState.P && order.getAttributes().isTransmit() && order.isModifiable()) {
               return true;
            }
         }
      }

      return false;
   }

   private void updateOrders() {
      Iterator iterator = this.listeners.iterator();

      while (iterator.hasNext()) {
         MarketListener listener = (MarketListener)iterator.next();
         if (listener instanceof Order) {
            this.recalculateOrder((Order) listener);
         }
      }

   }

   /**
    * Orders that needsUpdate rejects are left alone. A changed rate is written only when the order
    * is modifiable and either in state P or transmitting, and the old and new rates are reported
    * only when it transmits outside state P.
    */
   private void recalculateOrder(Order order) {
      if (Side.isNone(order.getSide())) {
         return;
      }

      AttributeRateCalculator calculator = this.computeForOrder(order);
      if(calculator.needsUpdate(order)) {
         double newRateDisplayed = calculator.computeFromAttributes(order.getAttributes());
         double orderRate = order.getRate();
         if(calculator.isDifferentRate(newRateDisplayed, orderRate)) {
            if((order.getState() == FixOrderState.P || order.getAttributes().isTransmit()) && order.isModifiable()) {
               order.setRate(newRateDisplayed);
               order.notifyUpdated();
               if(order.getAttributes().isTransmit() && order.getState() != FixOrderState.P) {
                  this.client().getOrderServices().getChangeReporter().reportRateChange(order, orderRate, newRateDisplayed, this.getTarget().getContractDetails().describe());
               }
            }
         }
      }
   }

   /**
    * Scans every registered order of the target, not only listeners, limited to those with a
    * pricing type; needsRecalculation updates rates, and messages for the orders it flags are
    * shown later on the Swing event thread.
    */
   private void onDividendsChanged() {
      ChartUtils.logInfo("Re-calculating efp orders for " + this.target + " since dividends have changed");
      Order[] orders = AppContext.instance().getOrderRegistry().getOrders(this.target);
      List changed = new ArrayList(orders.length);

      for(int i = 0; i < orders.length; ++i) {
         Order order = orders[i];
         if(ChartUtils.isSet(order.getAttributes().getPricingType())) {
            boolean changedOrder = this.needsRecalculation(order);
            if(changedOrder) {
               changed.add(order);
            }
         }
      }

      if(!changed.isEmpty()) {
         SwingUtilities.invokeLater(new ComputationRefreshTask(this, changed));
      }

   }

   /**
    * For a modifiable order whose rate moved: one transmitting outside state P is left untouched
    * and gives false; otherwise the rate is written, and true comes back only when the order is
    * neither in state P nor transmitting.
    */
   private boolean needsRecalculation(Order order) {
      boolean result = false;
      if(!Side.isNone(order.getSide())) {
         AttributeRateCalculator calculator = this.computeForOrder(order);
         double newRate = calculator.computeFromAttributes(order.getAttributes());
         double existingRate = order.getRate();
         boolean rateChanged = calculator.isDifferentRate(newRate, existingRate);
         if(rateChanged && order.isModifiable()) {
            if(order.getState() != FixOrderState.P && order.getAttributes().isTransmit()) {
               return false;
            }

            order.setRate(newRate);
            order.notifyUpdated();
            if(order.getState() == FixOrderState.P) {
               return false;
            }

            return !order.getAttributes().isTransmit();
         }
      }

      return result;
   }

   // Accessors for the callback classes of this package.
   static Article secondaryBridgeOf(EfpMarketBridge bridge) {
      return bridge.secondaryBridge;
   }

   static void updateOrdersOf(EfpMarketBridge bridge) {
      bridge.updateOrders();
   }

   static void notifyComputationChangedOf(EfpMarketBridge bridge) {
      bridge.notifyComputationChanged();
   }

   static void onDividendsChangedOf(EfpMarketBridge bridge) {
      bridge.onDividendsChanged();
   }

   static void subscribeBridgesOf(EfpMarketBridge bridge) {
      bridge.subscribeBridges();
   }

   static void attachMainBridgeOf(EfpMarketBridge bridge, Article article) {
      bridge.attachMainBridge(article);
   }

   static void attachSecondaryBridgeOf(EfpMarketBridge bridge, Article article) {
      bridge.attachSecondaryBridge(article);
   }

   static void attachScheduleOf(EfpMarketBridge bridge, DividendSchedule sched) {
      bridge.attachSchedule(sched);
   }

   static Article mainBridgeOf(EfpMarketBridge bridge) {
      return bridge.mainBridge;
   }
}
