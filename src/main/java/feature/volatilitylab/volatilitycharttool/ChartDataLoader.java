/*
 * Loads one batch of chart series for a volatility chart tool and reports when all of it has
 * arrived. requestData puts fresh series lists into the presenter's result handler. When the
 * content has an underlying, it also builds the underlying price series with its live
 * subscription. It then adds the mode's own requests and passes everything to sendRequests, which
 * totals their cost into sentCount before submitting each request to the presenter. Each answer is
 * converted to points and applied through SeriesCallback and SeriesUpdate, which call
 * onRequestDone. Once requestCounter reaches sentCount, the result handler gets the settings and
 * underlying series, and the view moves to DataLoaded or MarketDataPermission.
 */
package feature.volatilitylab.volatilitycharttool;

import feature.volatilitylab.base.ComparisonContent;
import feature.volatilitylab.base.MarketDataCounter;
import feature.volatilitylab.base.OptionExpiresSetting;
import feature.volatilitylab.hmdsquery.QueryCategory;
import feature.volatilitylab.hmdsquery.QueryDefinition;
import feature.volatilitylab.hmdsquery.QueryRequest;
import feature.volatilitylab.hmdsquery.QueryResultKey;
import feature.volatilitylab.hmdsquery.ResultSetDeepBook;
import feature.volatilitylab.hmdsquery.TimeAlignment;
import feature.volatilitylab.hmdsquery.TimeRange;
import feature.volatilitylab.ui.ExpiryListModel;
import feature.volatilitylab.ui.HistVolLengthModel;
import feature.volatilitylab.ui.HistVolSelectionList;
import feature.volatilitylab.ui.LegendModel;

import solleza.ChartSettingsFactory;
import solleza.QueryType;
import solleza.data.MarkerPrice;
import solleza.settings.ChartSettings;
import solleza.settings.SeriesType;
import solleza.settings.SeriesTypes;
import solleza.settings.SettingsCatalog;
import solleza.settings.TimePeriod;
import solleza.xml.ResultSetTick;

import jalrotor.models.Callback;
import jalrotor.models.Callbacks;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;

import jclient.Article;
import jclient.MarketRecord;
import jclient.record.KeepAlivePreference;
import jclient.record.Subscribable;
import jclient.record.SubscriptionGroup;

import jutils.ChartLogWriter;
import jutils.ChartLogger;
import jutils.ChartUtils;
import jutils.Destroyable;
import jutils.DestroyableGroup;
import jutils.ClientCalendar;

import obtator.trader.common.Disposable;

class ChartDataLoader
  implements Disposable, Subscribable
{
  /**
   * Static tick-history query used by every loader; QueryTask.run sends each request through it.
   */
  static final QueryDefinition<QueryRequest, ResultSetTick> tickQuery = new QueryDefinition<>(ResultSetTick.class, QueryCategory.TICKS, QueryType.STATIC, ResultSetTick.FACTORY);
  static final QueryDefinition<QueryResultKey, ResultSetDeepBook> deepBookQuery = new QueryDefinition<>(ResultSetDeepBook.class, QueryCategory.DEEP_BOOK, QueryType.STATIC, ResultSetDeepBook.FACTORY);
  private final VolatilityChartToolContent content;
  private final VolatilityChartTool presenter;
  private final Article contract;
  /**
   * Holds the live subscriptions added by attach, so subscribe, desubscribe and destroy reach all
   * of them at once.
   */
  private final SubscriptionGroup subscriptionHelper = new SubscriptionGroup();
  /**
   * Owns the registered series and the query handles that QueryTask adds; once it is destroyed,
   * isTrackerIdle turns true and no further query is sent or answer counted.
   */
  private final DestroyableGroup tracker = new DestroyableGroup();
  private final ChartSettings settings;
  private final ClientCalendar context;
  // Requests sent and answers received; the data counts as loaded once both match
  private final AtomicInteger sentCount = new AtomicInteger();
  /**
   * Raised once per answer in onRequestDone, but not for answers that arrive after destroy.
   */
  private final AtomicInteger requestCounter = new AtomicInteger();
  /**
   * Set by requestData only when the content has an underlying; otherwise onRequestDone passes
   * null to the result handler.
   */
  private ChartSeries underlyingSeries;
  
  public ChartSettings getSettings()
  {
    return this.settings;
  }
  
  public ClientCalendar getContext()
  {
    return this.context;
  }
  
  public Article getContract()
  {
    return this.contract;
  }
  
  public Article getUnderlyingSubscription()
  {
    return this.presenter.getSubscription();
  }
  
  /**
   * True once destroy has run on the tracker; QueryTask and onRequestDone use it to stop work for
   * a discarded loader.
   */
  public boolean isTrackerIdle()
  {
    return this.tracker.isDestroyed();
  }
  
  public Destroyable getTracker()
  {
    return this.tracker;
  }
  
  public boolean hasUnderlying()
  {
    return this.content.hasUnderlying();
  }
  
  public ComparisonContent getComparisonContent()
  {
    return this.content.getComparisonContent();
  }
  
  public OptionExpiresSetting getExpiresSetting()
  {
    return this.content.getExpiresSetting();
  }
  
  public HistVolSelectionList getHistVolSelections()
  {
    return this.content.getHistVolSelections();
  }
  
  public TimePeriod getTimePeriod()
  {
    return this.content.getTimePeriod();
  }
  
  public String getSeriesName()
  {
    return this.content.getSeriesName();
  }
  
  public boolean isPrimaryOnly()
  {
    return this.content.isPrimaryOnly();
  }
  
  public HistVolLengthModel getChartPanel()
  {
    return this.presenter.getChartPanel();
  }
  
  public ExpiryListModel getSummaryPanel()
  {
    return this.presenter.getExpiryListModel();
  }
  
  public LegendModel getLegendPanel()
  {
    return this.presenter.getLegendPanel();
  }
  
  @Override
  public void subscribe()
  {
    this.subscriptionHelper.subscribe();
  }
  
  @Override
  public void desubscribe()
  {
    this.subscriptionHelper.desubscribe();
  }
  
  public ChartDataLoader(VolatilityChartToolContent content, VolatilityChartTool presenter)
  {
    // The loader works on its own VolatilityChartToolContent built from the one given, and reads
    // time period, mode and underlying from it.
    this.content = new VolatilityChartToolContent(content);
    this.presenter = presenter;
    this.contract = presenter.getArticle();
    
    // Settings come from the time period's list, kept only where SettingsCatalog.SUPPORTED also
    // has them; VolatilityChartTool.startQuery treats a null result as missing parameters.
    List settingsList = ChartSettingsFactory.getSettingsList(this.content.getTimePeriod(), null, false);
    settingsList.retainAll(SettingsCatalog.SUPPORTED);
    this.settings = ChartSettingsFactory.createSettings(null, settingsList, false);
    // The calendar is taken once here and used for every request's TimeRange, so all requests of
    // one load share it.
    this.context = ClientCalendar.current();
  }
  
  @Override
  public void destroy()
  {
    // Subscriptions stop first, then the series and query handles in the tracker are destroyed,
    // which also makes isTrackerIdle true.
    this.subscriptionHelper.destroy();
    this.tracker.destroy();
  }
  
  public void onRequestDone(ChartSeries series)
  {
    boolean flag = VolatilityChartToolMode.FLAG;
    // A destroyed loader ignores the answer without counting it, so a replaced loader cannot
    // change the view.
    int count = isTrackerIdle() ? 1 : 0;
    if (!flag) {
      if (count != 0) {
        return;
      }
      count = this.requestCounter.incrementAndGet();
    }
    int received = count;
    int complete = received;
    if (!flag) {
      // With three requests of cost 1, sentCount is 3; the first two answers give 1 and 2 and are
      // only logged, and the third gives 3 and completes the load.
      complete = complete == this.sentCount.get() ? 1 : 0;
    }
    int allDone = complete;
    ChartLogger.log(ChartLogWriter.DebugArea.QUERY_RESPONSE, Level.FINE, this, "request done", series,
        Integer.valueOf(received), Boolean.valueOf(allDone != 0));
    if (allDone != 0) {
      Article underlying = getUnderlyingSubscription();
      if (!flag) {
        // An empty underlying skips the permission check and goes straight to publishing the
        // results.
        if (!Article.isEmpty(underlying)) {
          MarketRecord record = underlying.getRecordSource().getRecord(KeepAlivePreference.AS_IS);
          // A subscribed record without permission stops with MarketDataPermission at once;
          // otherwise, and for an unsubscribed record, isPermissionDenied decides.
          boolean check = record.isSubscribed();
          if (!flag) {
            if (check) {
              check = record.hasPermission();
              if (!flag) {
                if (!check) {
                  this.presenter.setViewState(MarketDataCounter.ViewState.MarketDataPermission);
                  return;
                }
                check = record.isPermissionDenied();
              }
            } else {
              check = record.isPermissionDenied();
            }
          }
          if (check) {
            this.presenter.setViewState(MarketDataCounter.ViewState.MarketDataPermission);
            return;
          }
        }
        // The handler gets the underlying series, settings and completion flag before
        // notifyChanged, so listeners see the full state at once.
        this.presenter.getResultHandler().setUnderlyingSeries(this.underlyingSeries);
        this.presenter.getResultHandler().setSettings(this.settings);
        this.presenter.getResultHandler().setComplete(allDone != 0);
        this.presenter.getResultHandler().notifyChanged();
      }
      this.presenter.setViewState(MarketDataCounter.ViewState.DataLoaded);
    }
  }
  
  /**
   * Series go to the result handler for display and into the tracker, so destroy disposes them
   * together with the loader.
   */
  void registerSeries(ChartSeries series)
  {
    this.presenter.acceptResult(series);
    this.tracker.add(series);
  }
  
  <T extends Subscribable & Disposable> void attach(T contract)
  {
    // Subscribes at once and then joins the group, so a later desubscribe or destroy of this
    // loader also reaches it.
    contract.subscribe();
    this.subscriptionHelper.add(contract);
  }
  
  public void requestData()
  {
    // Fresh lists replace the handler's previous ones at the start of each load, and createRequest
    // later appends each requested series to them; CopyOnWriteArrayList lets readers iterate while
    // series are added.
    CopyOnWriteArrayList<ChartSeries> volatilitySeries = new CopyOnWriteArrayList<>();
    this.presenter.getResultHandler().getSeries(DataType.VOLATILITY).set(volatilitySeries);
    CopyOnWriteArrayList<ChartSeries> priceSeries = new CopyOnWriteArrayList<>();
    this.presenter.getResultHandler().getSeries(DataType.PRICE).set(priceSeries);
    List<QueuedRequest> requests = new LinkedList<>();
    boolean hasUnderlying = this.content.hasUnderlying();
    if (!VolatilityChartToolMode.FLAG) {
      if (hasUnderlying) {
        // The underlying price series is registered before its live subscription and history
        // request, and is kept in underlyingSeries for onRequestDone.
        String name = this.presenter.getMode().underlyingPriceSeriesName(getContract());
        ChartSeries series = new ChartSeries(name, this.presenter.getMode().underlyingPriceColor(),
            this.presenter.getMode().underlyingPriceStroke(), DataType.PRICE, this.settings);
        
        registerSeries(series);
        this.underlyingSeries = series;
        
        // Live last prices feed the same series that the history request fills.
        attach(new LivePriceSubscription(toString(), getContract(), SeriesFormat.DEFAULT, MarkerPrice.LAST, series));
        
        requests.add(createRequest(this.contract, SeriesTypes.PRICE, priceSeries, series));
      }
      // The mode contributes its own requests, given this loader and both series lists.
      requests.addAll(this.content.getMode().requestData(this, volatilitySeries, priceSeries));
    }
    sendRequests(requests);
  }
  
  private void sendRequests(List<QueuedRequest> requests)
  {
    boolean flag = VolatilityChartToolMode.FLAG;
    int sent = this.sentCount.get();
    // Each loader sends one batch; a nonzero count means requestData already ran, which is
    // reported but does not stop this send. With an empty list the count stays zero and nothing is
    // submitted.
    if (sent != 0) {
      ChartUtils.reportError("Invalid state: " + this + " already sent " + sent);
    }
    // The whole cost is counted before the first request goes out
    Iterator<QueuedRequest> requestIterator = requests.iterator();
    while (true) {
      if (requestIterator.hasNext()) {
        sent = this.sentCount.addAndGet(requestIterator.next().getCost());
        if (flag) {
          break;
        }
        if (!flag) {
          continue;
        }
      }
      ChartLogger.log(ChartLogWriter.DebugArea.QUERY, Level.FINE, this, "sending requests", Integer.valueOf(sent));
      break;
    }
    // Submitting starts only after the full cost is known, so an answer that returns before the
    // rest are submitted is compared against the whole total.
    for (QueuedRequest request : requests) {
      this.presenter.submit(request);
      if (flag) {
        break;
      }
    }
  }
  
  /**
   * Builds a history request for the given article and series type over the content's time period,
   * aligned to the period's end. It adds result to queuedSeries at once, before any data arrives.
   */
  QueuedRequest createRequest(Article query, SeriesType seriesType, List<ChartSeries> queuedSeries, ChartSeries result)
  {
    QueryRequest request = new QueryRequest(query, seriesType,
        new TimeRange(getTimePeriod(), getContext(), TimeAlignment.END), getSettings());
    
    queuedSeries.add(result);
    
    // The raw ResultSetTick is turned into points by PointFactory.tickConverter before
    // SeriesCallback receives it.
    Callback callback = Callbacks.convert(createCallback(result), PointFactory.tickConverter);
    return new QueryTask(this, query, seriesType, request, callback);
  }
  
  Callback<List<DataPoint>> createCallback(ChartSeries series)
  {
    // Each series gets its own SeriesCallback tied to this loader.
    return new SeriesCallback(this, series);
  }
  
  @Override
  public String toString()
  {
    // Presenter text plus identity hash, so log lines from successive loaders of one tool can be
    // told apart.
    return this.presenter + "@" + Integer.toHexString(hashCode());
  }
  
  /**
   * Gives QueryTask access to the private tracker for registering query handles.
   */
  static DestroyableGroup trackerOf(ChartDataLoader loader)
  {
    return loader.tracker;
  }
}
