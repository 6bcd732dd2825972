/*
 * Runs one load of skew data for a snapshot of the controller's content. loadContractInfo asks
 * reference data for contract details with a ContractInfoCallback, and proceed then continues in
 * requestAnyAdditionalData. That method queues past-date queries into the request group and calls
 * scheduleRefresh, which either repeats ChartRefreshTask every two minutes or calls requestData2
 * once. requestData2 hands the current series to the mode. sendRequests and onRequestDone count
 * requests against responses to set the view state. destroy ends the refresh task and the request
 * group, after which isFinished makes responses and refreshes do nothing.
 */
package feature.volatilitylab.skew;

import com.ib.jolt.ref.interest.Currency;
import com.ib.nia.model.AppModel;
import com.ib.nia.refstore.RefDataType;

import feature.adjustments.AdjustmentQuery;
import feature.dividends.DividendInfo;
import feature.messages.FeatureFlags;
import feature.mt.shared.history.AdjustmentRecord;
import feature.mt.shared.history.DividendRecord;
import feature.volatilitylab.base.ComparisonContent;
import feature.volatilitylab.base.CustomDate;
import feature.volatilitylab.base.CustomDaysContent;
import feature.volatilitylab.base.MarketDataCounter;
import feature.volatilitylab.base.OptionExpiresSetting;
import feature.volatilitylab.base.SessionDates;
import feature.volatilitylab.base.StrikeSelectionSetting;
import feature.volatilitylab.hmdsquery.QueryCategory;
import feature.volatilitylab.hmdsquery.QueryDefinition;
import feature.volatilitylab.hmdsquery.QueryRequest;
import feature.volatilitylab.hmdsquery.QueryItem;
import feature.volatilitylab.hmdsquery.QueryResultKey;
import feature.volatilitylab.hmdsquery.ResultSetDeepBook;
import feature.volatilitylab.hmdsquery.TimeAlignment;
import feature.volatilitylab.hmdsquery.TimeRange;
import feature.volatilitylab.ivaverage.IvAverageCollector;
import feature.volatilitylab.ivaverage.IvAverageQueries;
import feature.volatilitylab.ui.ExpiryListModel;

import solleza.QueryType;
import solleza.settings.BarSize;
import solleza.settings.DataSource;
import solleza.settings.QueryDuration;

import jalrotor.models.Callback;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

import jclient.AppContext;
import jclient.Article;
import jclient.ClientException;

import jfix.CurrencyConverter;

import jutils.ChartLogWriter;
import jutils.ChartLogger;
import jutils.ChartUtils;
import jutils.RequestGroup;
import jutils.RequestList;
import jutils.ClientCalendar;

import obtator.trader.common.Disposable;

public class SkewDataLoader implements Disposable {
   private static final String OPT_EX_INTEREST_RATE = "OptExInterestRate";
   private static final String OPT_EX_DIVIDEND = "OptExDividend";
   public static final int MIN_REQUEST_COUNT = 2;
   static final QueryDefinition<QueryResultKey, ResultSetDeepBook> DEEP_BOOK_QUERY;
   /**
    * Built from the controller's content when the loader is made; every mode call below reads this
    * one, not the controller's.
    */
   private final OptionSkewContent content;
   private final SkewController skewController;
   private final IvAverageQueries averager = new IvAverageQueries();
   private final RequestGroup requestGroup;
   /**
    * Total of all sendRequests counts, never reset, so onRequestDone can tell when the last
    * response has come in.
    */
   private final AtomicInteger sentCount;
   private final AtomicInteger receivedCount;
   /**
    * The repeating refresh, taken out and cancelled before any new schedule and on destroy.
    */
   private final AtomicReference<ScheduledFuture<?>> refreshTask;
   private final IvAverageCollector ivAverages;
   /**
    * Largest response count seen since the last sendRequests; below 3 at the end means missing
    * market data.
    */
   private int maxResponseCount;

   public boolean isFinished() {
      return this.requestGroup.isDestroyed();
   }

   public RequestList getRequestGroup() {
      return this.requestGroup;
   }

   public SkewDataLoader(SkewController controller) {
      this.requestGroup = new RequestGroup();
      this.sentCount = new AtomicInteger();
      this.receivedCount = new AtomicInteger();
      this.refreshTask = new AtomicReference();
      this.skewController = controller;
      this.content = new OptionSkewContent(controller.getContent());
      // Must follow the field assignments above, since toString and getContract both read
      // skewController.
      this.ivAverages = new IvAverageCollector(this.getContract().getId(), this.toString(), new IvAverageCallback(this));
   }

   public SkewController getController() {
      return this.skewController;
   }

   public OptionSkewContent getContent() {
      return this.content;
   }

   public Article getContract() {
      return this.skewController.getContract();
   }

   public ExpiryListModel getChartSettings() {
      return this.skewController.getExpiryListModel();
   }

   public Article getActiveContract() {
      return this.skewController.getActiveContract();
   }

   public IvAverageCollector getIvAverages() {
      return this.ivAverages;
   }

   public StrikeSelectionSetting getStrikeSetting() {
      return this.content.getStrikeSelection();
   }

   public OptionExpiresSetting getExpirySetting() {
      return this.content.getExpiresSetting();
   }

   public ComparisonContent getComparisonContent() {
      return this.content.getComparisonContent();
   }

   public CustomDaysContent getCustomDays() {
      return this.content.getCustomDaysContent();
   }

   public static AppContext getClient() {
      return AppContext.getInstance();
   }

   /**
    * Counts add up across calls: two calls of 3 expect 6 responses. Each call also resets the
    * response maximum.
    */
   public void sendRequests(int count) {
      this.maxResponseCount = 0;
      int total = this.sentCount.addAndGet(count);
      ChartLogger.log(ChartLogWriter.DebugArea.QUERY, Level.FINE, this, "sending requests", total);
   }

   /**
    * Synchronized so the count, the maximum and the view state move together. With controlFlag at
    * zero, the flow is this. Sent 2: the first response gives 1 of 2 and shows LoadingData. The
    * second completes, and outside snapshot mode that changes nothing. A maximum of 2 shows
    * MissingMarketData. A maximum of 5 marks the requester stale, schedules its refresh and shows
    * DataLoaded.
    */
   public synchronized void onRequestDone(String request, int responseCount) {
      if (OptionSkewMode.controlFlag != 0 || !this.isFinished()) {
         this.maxResponseCount = Math.max(this.maxResponseCount, responseCount);
         int received = this.receivedCount.incrementAndGet();
         boolean allDone = received == this.sentCount.get();
         ChartLogger.log(ChartLogWriter.DebugArea.QUERY_RESPONSE, Level.FINE, this, "request done", request, received, allDone);
         if (OptionSkewMode.controlFlag == 0) {
            if (!allDone) {
               this.skewController.setViewState(MarketDataCounter.ViewState.LoadingData);
               return;
            }

            if (!this.skewController.isSnapshotMode()) {
               return;
            }

            if (this.maxResponseCount < 3) {
               this.skewController.setViewState(MarketDataCounter.ViewState.MissingMarketData);
               return;
            }

            // allDone is always true at this point.
            this.skewController.getDataRequester().setStale(allDone);
            this.skewController.getDataRequester().scheduleRefresh();
         }

         this.skewController.setViewState(MarketDataCounter.ViewState.DataLoaded);
      }
   }

   public void loadContractInfo() {
      getClient().getReferenceData().requestDetails(this.skewController.getContract(), new ContractInfoCallback(this));
   }

   /**
    * With the ADDITIONAL_DATA flag enabled and a non-empty contract, the flag is marked available
    * when the contract has dividends or its currency has an interest-rate entry. Either way, past
    * dates are queried if the mode has past data, and scheduleRefresh always runs after.
    */
   public void requestAnyAdditionalData() {
      boolean available;
      if (OptionSkewMode.controlFlag == 0 && FeatureFlags.ADDITIONAL_DATA.isEnabled()) {
         if (Article.isEmpty(this.skewController.getContract())) {
            ChartUtils.trace("skipped requestAnyAdditionalData");
            return;
         }

         DividendInfo dividends = getClient().getReferenceData().getDividends(this.skewController.getContract().getId());
         available = dividends != null && dividends.hasDividends();
         if (OptionSkewMode.controlFlag == 0 && !available) {
            available = AppModel.getInstance().getRefStore().getTable(RefDataType.INTEREST_RATES).find(Currency.valueOf(this.skewController.getContract().getCurrency())) != null;
         }

         if (OptionSkewMode.controlFlag == 0 && available) {
            FeatureFlags.ADDITIONAL_DATA.markAvailable();
         }

         if (OptionSkewMode.controlFlag != 0) {
            ChartUtils.trace("skipped requestAnyAdditionalData");
            return;
         }
      }

      // The flag is reused here for whether the mode has past data.
      available = OptionSkewMode.controlFlag != 0 || this.getContent().getMode().hasPastData(this);
      if (OptionSkewMode.controlFlag == 0 && available) {
         this.requestForSelectedDates();
      }

      this.scheduleRefresh();
   }

   private void requestForSelectedDates() {
      List expiries = this.getContent().getMode().selectedExpiries(this);
      // With controlFlag at zero, dates from the start of today onward get no queries here.
      for (ClientCalendar date : this.getContent().getMode().selectedDates(this)) {
         if (OptionSkewMode.controlFlag == 0) {
            if (date.before(SessionDates.startOfToday())) {
               // requestDividendAndRate sets the expected count to match the requests issued
               // below: interest rate and dividend when valid, adjustments, price history and
               // option prices.
               this.requestDividendAndRate(expiries, date);
               this.queryAdjustments(date);
               this.requestPriceHistory(date);
               this.requestOptionPrices(date);
            }
         } else {
            this.requestOptionPrices(date);
         }

         if (OptionSkewMode.controlFlag != 0) {
            break;
         }
      }
   }

   /**
    * Both keys share one request over a day of daily bars and differ only in the field name.
    */
   private void requestDividendAndRate(List<String> expiries, ClientCalendar date) {
      QueryRequest request = new QueryRequest(this.getContract(), DataSource.OPT_EX, new TimeRange(QueryDuration.ONE_DAY, date.shift(1, true), TimeAlignment.END), BarSize.DAY);
      QueryResultKey dividendKey = new QueryResultKey(request, "OptExDividend", this.getActiveContract(), expiries);
      QueryResultKey rateKey = new QueryResultKey(request, "OptExInterestRate", this.getActiveContract(), expiries);
      // Both keys must be valid. Otherwise neither query is added, only the other three results
      // are expected, and a warning is logged.
      if (OptionSkewMode.controlFlag == 0 && dividendKey.isValid() && (OptionSkewMode.controlFlag != 0 || rateKey.isValid())) {
         this.ivAverages.expectResults(5);
         this.getRequestGroup().add(this.averager.interestRateQuery(rateKey, this.ivAverages));
         this.getRequestGroup().add(this.averager.dividendQuery(dividendKey, this.ivAverages));
      } else {
         this.ivAverages.expectResults(3);
         ChartLogger.log(ChartLogWriter.DebugArea.QUERY, Level.WARNING, this, "invalid parameters", dividendKey, rateKey);
      }

   }

   /**
    * The same one-day daily-bar range as the dividend and rate request, from the price history
    * source.
    */
   private void requestPriceHistory(ClientCalendar date) {
      QueryRequest request = new QueryRequest(this.getContract(), DataSource.PRICE_HISTORY, new TimeRange(QueryDuration.ONE_DAY, date.shift(1, true), TimeAlignment.END), BarSize.DAY);
      this.getRequestGroup().add(this.averager.priceHistoryQuery(request, this.ivAverages));
   }

   /**
    * The same one-day daily-bar range again, from the option prices source.
    */
   private void requestOptionPrices(ClientCalendar date) {
      QueryRequest request = new QueryRequest(this.getContract(), DataSource.OPTION_PRICES, new TimeRange(QueryDuration.ONE_DAY, date.shift(1, true), TimeAlignment.END), BarSize.DAY);
      this.getRequestGroup().add(this.averager.optionPriceQuery(request, this.ivAverages));
   }

   /**
    * Asks for adjustments from the date up to the current day; the listener gets this loader and
    * the date.
    */
   private void queryAdjustments(ClientCalendar date) {
      AdjustmentQuery query = new AdjustmentQuery(this.getContract(), date.toDateString(), SessionDates.currentDay());
      ChartLogger.log(ChartLogWriter.DebugArea.ADJUSTMENTS, Level.FINER, this, "query adjustments for ", date);
      SkewAdjustmentsListener listener = new SkewAdjustmentsListener(this, date);
      String requestId = getClient().getHistoryServices().getAdjustments().request(query, listener);
      // Only a returned id is added to the group as a CancelableRequest, so without one destroy
      // has nothing to cancel.
      if (requestId != null) {
         this.getRequestGroup().add(new CancelableRequest(this, requestId));
      }

   }

   /**
    * Records in the contract's currency are added as they are. Others are converted, and the
    * amount is written with String.valueOf, so 0.5 becomes "0.5". A ClientException is logged and
    * the record is left out of the list.
    */
   private void convertDividendCurrency(DividendRecord dividend, List<DividendRecord> dividends) {
      try {
         if (OptionSkewMode.controlFlag == 0 && !dividend.getCurrency().equalsIgnoreCase(this.getContract().getCurrency())) {
            ChartLogger.log(ChartLogWriter.DebugArea.ADJUSTMENTS, Level.FINEST, this, "dividend currency conversion", this.getContract().getCurrency(), dividend);
            double converted = CurrencyConverter.getInstance().convert(dividend.getCurrency(), dividend.getAmount(), this.getContract().getCurrency());
            dividends.add(new DividendRecord(dividend.getDate(), String.valueOf(converted), this.getContract().getCurrency(), dividend.getPaymentType().name()));
         } else {
            dividends.add(dividend);
         }
      } catch (ClientException e) {
         ChartLogger.log(ChartLogWriter.DebugArea.ADJUSTMENTS, Level.WARNING, this, "currency converstion failed", this.getContract().getCurrency(), dividend, e);
      }

   }

   // With today's data in view, reload every two minutes; otherwise load once
   private void scheduleRefresh() {
      // Any earlier task is taken out and cancelled without interrupting a run in progress.
      ScheduledFuture future = this.refreshTask.getAndSet(null);
      if (OptionSkewMode.controlFlag == 0) {
         if (future != null) {
            future.cancel(false);
         }
      } else {
         future.cancel(false);
      }

      if (OptionSkewMode.controlFlag == 0 && this.getContent().getMode().hasTodaysData(this)) {
         // The repeating task starts at once, with no initial delay.
         future = this.skewController.scheduleRepeating(new ChartRefreshTask(this), 0L, 2L, TimeUnit.MINUTES);
         this.refreshTask.set(future);
      } else {
         this.requestData2();
      }

   }

   private void requestData2() {
      // Skipped once the request group is destroyed, so a refresh firing after destroy sends
      // nothing.
      if (!this.isFinished()) {
         // The mode gets a new CopyOnWriteArrayList of the requester's current series, which
         // tolerates changes while it is iterated.
         List list = new CopyOnWriteArrayList();
         list.addAll(this.getController().getDataRequester().getSeries().get());
         this.getContent().getMode().requestData(this, list);
      }

   }

   /**
    * Result callbacks that carry this loader, so collected query items land in the given
    * collection and series.
    */
   Callback<List<QueryItem>> createLoader(SkewDataCollection collection, Map<Integer, Article> contracts, List<SkewSeries> series) {
      return new SeriesLoadCallback(this, contracts, collection, series);
   }

   Callback<List<QueryItem>> createLoaderForDate(SkewDataCollection collection, Map<Integer, Article> contracts, CustomDate date, List<SkewSeries> series) {
      return new NewSeriesCallback(this, date, contracts, collection, series);
   }

   /**
    * With controlFlag at zero, the refresh task is cancelled and the group destroyed; isFinished
    * reports that destroyed state.
    */
   @Override
public void destroy() {
      ScheduledFuture future = this.refreshTask.getAndSet(null);
      if (OptionSkewMode.controlFlag == 0) {
         if (future != null) {
            future.cancel(false);
         }

         this.requestGroup.destroy();
      }

   }

   @Override
public String toString() {
      // Also names the IV average collector, which the constructor builds from it.
      return this.skewController + "@" + Integer.toHexString(this.hashCode()) + " " + this.getContract().getDescription();
   }

   /** Goes on loading once the dividend schedule has answered, or failed to. */
   void proceed() {
      this.requestAnyAdditionalData();
   }

   // accessed by ChartRefreshTask
   static void refresh(SkewDataLoader loader) {
      // Each tick of the repeating task asks the mode again for the current series.
      loader.requestData2();
   }

   // accessed by SkewAdjustmentsListener, which hands on only dividend records
   static void addDividendAdjustment(SkewDataLoader loader, AdjustmentRecord dividend, List<DividendRecord> dividends) {
      loader.convertDividendCurrency((DividendRecord) dividend, dividends);
   }

   // accessed by SkewAdjustmentsListener
   static IvAverageCollector getRequestTracker(SkewDataLoader loader) {
      return loader.ivAverages;
   }

   static {
      DEEP_BOOK_QUERY = new QueryDefinition(ResultSetDeepBook.class, QueryCategory.DEEP_BOOK, QueryType.STATIC, ResultSetDeepBook.FACTORY);
   }
}
