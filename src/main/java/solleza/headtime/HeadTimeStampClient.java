/*
 * Looks up a head time stamp for the contracts in a chart and reports it through a Callback<Long>,
 * with Long.MIN_VALUE meaning none. Each contract goes through a chain: indicative-contract
 * resolution, then conid adjustment, then a cached lookup or a paced server query keyed by
 * HeadTimeKey. With one contract, the caller's callback receives the result directly. With
 * several, ConidCollector gathers the results, resolveTickHeadTimeStamp reports the largest, and
 * TimeoutTask forces an answer after five seconds. Sub-requests are tracked in a DestroyableGroup
 * returned to the caller, and parsed results are written to the shared HeadTimeStore.
 */
package solleza.headtime;

import feature.adjustments.AdjustmentQuery;
import feature.adjustments.AdjustmentSupport;

import solleza.ResponseHandler;
import solleza.ServerSettings;
import solleza.settings.ContractSettings;
import solleza.settings.ContractSettingsFactory;
import solleza.settings.ChartDataSettings;
import solleza.store.HeadTimeKey;
import solleza.store.HeadTimeStore;
import solleza.xml.Event;
import solleza.xml.Open;
import solleza.xml.QueryRequest;
import solleza.xml.QueryResponse;
import solleza.xml.ResultSetHeadTimeStamp;

import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;

import jclient.Article;

import rallero.paced.PacedClient;

import belvalio.chart.ChartSpec;
import belvalio.chart.ContractRole;

import jutils.ArrayUtil;
import jutils.ChartLogWriter;
import jutils.ChartLogger;
import jutils.ChartUtils;
import jutils.DestroyableGroup;
import jutils.ClientCalendar;
import jutils.async.Callback;
import jutils.async.DisposableCallback;
import jutils.collection.CollectionUtils;

import obtator.jutils.LaunchInfo;
import obtator.trader.common.Disposable;

public class HeadTimeStampClient
  extends PacedClient<HeadTimeRequest, ResultSetHeadTimeStamp, Long>
{
  private static final int TIMEOUT_SECONDS = 5;
  private static final boolean DEBUG_ENABLED = false;
  
  public HeadTimeStampClient()
  {
    // Five seconds, converted to 5000 ms, is handed to the paced client.
    super(TimeUnit.SECONDS.toMillis(5L));
  }
  
  @Override
  protected Long getDefaultValue()
  {
    // Sentinel for no head time. Cache hits are tested against it, and any MIN_VALUE among several
    // results makes the combined answer MIN_VALUE.
    return Long.MIN_VALUE;
  }
  
  @Override
  protected boolean isExpired(HeadTimeRequest request)
  {
    return request.isExpired();
  }
  
  @Override
  protected HeadTimeRequest getFallbackRequest(HeadTimeRequest request)
  {
    ChartLogger.log(ChartLogWriter.DebugArea.HEADTS, Level.FINE, this, "no headTS for expired contract", request);
    return request.getFallback();
  }
  
  @Override
  protected Long parseResult(HeadTimeRequest request, ResultSetHeadTimeStamp resultSet, byte[] cdata) throws Exception
  {
    // Stores and returns the server's head time when it is a valid time. Otherwise it returns the
    // sentinel and stores nothing.
    int i = mode;
    long entityId = resultSet.getHeadTimeStamp();
    if (ChartUtils.isValidTime(entityId))
    {
      HeadTimeKey store = request.getStoreKey();
      long openTime = Long.MAX_VALUE;
      HeadTimeKey onward = store;
      if (i == 0)
      {
        // Example: head 1000 with a first Open at 1500 stores 1500 under the filtered key and
        // min(1000, 1500) = 1000 under the unfiltered key. With no valid Open, openTime stays
        // Long.MAX_VALUE and the unfiltered key gets 1000.
        if (store.isFiltered())
        {
          // the first Open event gives the head time for the filtered key
          Iterator iterator = resultSet.getEvents().iterator();
          while (iterator.hasNext())
          {
            Event event = (Event) iterator.next();
            if (event instanceof Open)
            {
              openTime = ((Open) event).getTime();
              break;
            }
          }
          if (ChartUtils.isValidTime(openTime)) {
            getStore().put(store, openTime);
          } else {
            openTime = Long.MAX_VALUE;
          }
        }
        onward = store.withFilter(false);
      }
      getStore().put(onward, Math.min(entityId, openTime));
      // The raw head time is returned even when a smaller Open time was stored for the unfiltered
      // key.
      return Long.valueOf(entityId);
    }
    return Long.valueOf(getDefaultValue().longValue());
  }
  
  public Disposable query(ChartSpec chart, ChartDataSettings workspaceState, boolean forceRefresh, final Callback<Long> callback)
  {
    // When the chart has no articles, this returns Disposable.EMPTY without ever calling callback.
    int i = mode;
    
    Article[] articles = chart.getArticles(ContractRole.ALL);
    
    int articleCount = CollectionUtils.sizeOf(articles);
    if (articleCount == 0) {
      return Disposable.EMPTY;
    }
    DestroyableGroup cancelManager = new DestroyableGroup();
    // A single article skips the collector and the timeout, and its result goes straight to the
    // caller's callback.
    if (articleCount == 1)
    {
      requestForContract(ArrayUtil.first(articles), workspaceState, forceRefresh, cancelManager, callback);
      if (i == 0) {
        return cancelManager;
      }
    }
    // Several articles share one queue and one flag. The flag is claimed by whichever comes first:
    // all results arriving, a failure, or the five-second timeout.
    Queue<Long> timestamps = new ConcurrentLinkedQueue<>();
    AtomicBoolean timedOut = new AtomicBoolean();
    Callback<Long> collector = new ConidCollector(this, timestamps, articleCount, callback, timedOut);
    for (Article article : articles)
    {
      requestForContract(article, workspaceState, forceRefresh, cancelManager, collector);
      if (i != 0) {
        break;
      }
      if (i == 0) {
        continue;
      }
    }
    // The timeout is scheduled after every request has started. It is not added to cancelManager,
    // so destroying the returned group does not stop it.
    services().executors().scheduler().schedule(new TimeoutTask(this, callback, timestamps, timedOut), 5L, TimeUnit.SECONDS);
    
    return cancelManager;
  }
  
  private boolean resolveTickHeadTimeStamp(Callback<Long> callback, Queue<Long> timestamps, AtomicBoolean timedOut)
  {
    int i = mode;
    
    // Only the first caller to claim the flag goes on, and it returns true whether or not it
    // delivered anything; TimeoutTask uses that result to decide whether to warn. The answer is
    // delivered only if this client's id is registered with the connection, which
    // sendHeadTimeRequest does. Examples: a queue of [1000, 2000] gives 2000, [1000, MIN_VALUE]
    // gives MIN_VALUE, and an empty queue gives MIN_VALUE.
    boolean isTimedOut = timedOut.getAndSet(true);
    if (i == 0) {
      if (!isTimedOut)
      {
        isTimedOut = services().hmdsConnection().clientIds().contains(this.clientId);
        if (i == 0)
        {
          if (isTimedOut)
          {
            ChartLogger.log(ChartLogWriter.DebugArea.HEADTS, Level.FINE, this, ChartLogger.format("setTickHeadTimeStampResponse", "1-1"));
            if ((i != 0) || (!timestamps.contains(getDefaultValue())))
            {
              long timestamp = Long.MIN_VALUE;
              for (Long current : timestamps)
              {
                timestamp = Math.max(timestamp, current.longValue());
                if (i != 0) {
                  break;
                }
                if (i == 0) {
                  continue;
                }
              }
              callback.onSuccess(Long.valueOf(timestamp));
            }
            else
            {
              callback.onSuccess(getDefaultValue());
            }
          }
          isTimedOut = true;
        }
      }
      else
      {
        isTimedOut = false;
      }
    }
    return isTimedOut;
  }
  
  private void requestForContract(Article article, ChartDataSettings workspaceState, boolean forceRefresh, DestroyableGroup cancelManager, Callback<Long> callback)
  {
    // Starts the per-contract chain. The indicative resolver decides whether the original or an
    // indicative contract is used, and IndicativeCallback continues from there.
    services().marketData().indicativeResolver().resolve(article, new IndicativeCallback(this, cancelManager, workspaceState, forceRefresh, callback, article));
  }
  
  private void requestConidAdjustment(Article article, DestroyableGroup cancelManager, Callback<int[]> callback)
  {
    // Unsupported security types skip the adjustment service and use the article's own conid
    // alone.
    if (AdjustmentSupport.isSupported(article.getSecType()))
    {
      HeadTimeAdjustmentProc adjCallback = new HeadTimeAdjustmentProc(article.getConid(), callback);
      // Added to the group before the request is sent. Destroying the group sets its cancelled
      // flag, so a later reply from the service is not delivered.
      cancelManager.add(adjCallback);
      
      AdjustmentQuery adjQuery = new AdjustmentQuery(article, timeZoneId, getClientName());
      String requestId = services().marketData().adjustmentService().request(adjQuery, adjCallback);
      if (requestId != null) {
        cancelManager.add(new CancelQueryTask(this, requestId));
      }
      if (mode == 0) {
        return;
      }
    }
    callback.onSuccess(new int[] { article.getConid() });
  }
  
  private Callback<int[]> createConidCallback(Article article, ChartDataSettings workspaceState, boolean forceRefresh, DestroyableGroup cancelManager, Callback<Long> callback)
  {
    // The conid callback is wrapped in a DisposableCallback and added to the cancel group, so
    // destroying the group also reaches it.
    DisposableCallback<int[]> disposableConCallback = new DisposableCallback<>(new ConidAdjustCallback(this, article, workspaceState, forceRefresh, callback, cancelManager));
    cancelManager.add(disposableConCallback);
    
    return disposableConCallback;
  }
  
  private void sendHeadTimeRequest(Article article, ChartDataSettings workspaceState, boolean forceRefresh, int[] adjustedConIds, int duration, Callback<Long> callback, DestroyableGroup cancelManager)
  {
    int i = mode;
    
    PacedLongCallback longCallback = new PacedLongCallback(callback);
    
    boolean refresh = forceRefresh;
    // refresh ends up true only when forceRefresh is true and the article allows refresh. For
    // example, forceRefresh true with allowsRefresh false gives false.
    if ((i == 0) && 
      (refresh)) {
      refresh = article.allowsRefresh();
    }
    if ((i == 0) && 
      (refresh)) {
      refresh = true;
    } else {
      refresh = false;
    }
    ContractSettings settings = ContractSettingsFactory.forArticle(article);
    
    // The key combines article, refresh flag, contract settings and workspace state. It is used
    // for the cache lookup and is passed on in the HeadTimeRequest.
    HeadTimeKey storeQ = new HeadTimeKey(article, refresh, settings, workspaceState);
    // A cached value answers at once without a server request. The handler is registered first,
    // before submit, so the response can reach it and a multi-article query can resolve.
    long headTimeStamp = getStore().get(storeQ, getDefaultValue().longValue());
    if (i == 0) {
      services().hmdsConnection().register(this.clientId, this.responseHandler);
      if (headTimeStamp != Long.MIN_VALUE)
      {
        requestFound(longCallback, Long.valueOf(headTimeStamp), true);
        return;
      }
    }
    
    // The query text is symbol@exchange, a space, then the workspace description. For example,
    // symbol ABC on exchange XYZ gives "ABC@XYZ " followed by the description.
    StringBuilder query = new StringBuilder();
    query.append(storeQ.getSymbol()).append("@").append(storeQ.getExchange());
    query.append(" ").append(workspaceState.describe());
    
    QueryRequest request = new QueryRequest(this.clientId, query.toString(), this.responseHandler.getPriority());
    
    HeadTimeRequest tickRequest = new HeadTimeRequest(adjustedConIds, duration, article, storeQ, request);
    
    // A null id adds no cancel task, so the request cannot be cancelled through the group.
    String requestId = super.submit(tickRequest, longCallback);
    ChartLogger.log(ChartLogWriter.DebugArea.HEADTS, Level.FINE, tickRequest, "request", requestId);
    if (requestId != null) {
      cancelManager.add(new CancelRequestTask(this, tickRequest, requestId));
    }
    if (i == 0) {
      return;
    }
    requestFound(longCallback, Long.valueOf(headTimeStamp), true);
  }
  
  /**
   * Server time-zone id, read once when the class loads and sent with each adjustment query.
   */
  private static final String timeZoneId = ClientCalendar.getZone(ServerSettings.current()).getID();
  private static final AtomicInteger CLIENT_COUNTER = new AtomicInteger();
  private static final String CLIENT_NAME = "TickHeadClient";
  /**
   * Each instance gets its own id from the shared counter; the first is TickHeadClient1. The id is
   * used for the handler registration and in every QueryRequest.
   */
  private final String clientId = "TickHeadClient" + CLIENT_COUNTER.incrementAndGet();
  /**
   * Routes server results and errors for this client back to handleResponse.
   */
  private final ResponseHandler responseHandler = new HeadTimeStampHandler(this);
  
  private static final HeadTimeStore getStore()
  {
    return HeadTimeStore.getInstance();
  }
  
  @Override
  public void destroy()
  {
    super.destroy();
    // Unregisters the id that sendHeadTimeRequest registered with the connection.
    services().hmdsConnection().unregister(this.clientId);
  }
  
  @Override
  protected ResultSetHeadTimeStamp createResultSet()
  {
    return new ResultSetHeadTimeStamp();
  }
  
  /**
   * These static bridges let the helper classes in this package reach private members of a client
   * instance.
   */
  static boolean resolveTickHeadTimeStamp(HeadTimeStampClient client, Callback<Long> callback, Queue<Long> timestamps, AtomicBoolean timedOut)
  {
    return client.resolveTickHeadTimeStamp(callback, timestamps, timedOut);
  }
  
  static Callback<int[]> createConidCallback(HeadTimeStampClient client, Article article, ChartDataSettings workspaceState, boolean forceRefresh, DestroyableGroup cancelManager, Callback<Long> callback)
  {
    return client.createConidCallback(article, workspaceState, forceRefresh, cancelManager, callback);
  }
  
  static void requestConidAdjustment(HeadTimeStampClient client, Article article, DestroyableGroup cancelManager, Callback<int[]> callback)
  {
    client.requestConidAdjustment(article, cancelManager, callback);
  }
  
  static void sendHeadTimeRequest(HeadTimeStampClient client, Article article, ChartDataSettings workspaceState, boolean forceRefresh, int[] adjustedConIds, int duration, Callback<Long> callback, DestroyableGroup cancelManager)
  {
    client.sendHeadTimeRequest(article, workspaceState, forceRefresh, adjustedConIds, duration, callback, cancelManager);
  }
  
  static void handleResult(HeadTimeStampClient client, QueryResponse response, boolean flag)
  {
    client.handleResponse(response, flag);
  }
  
  static String getClientId(HeadTimeStampClient instance)
  {
    return instance.clientId;
  }
  
  /**
   * Shared by every instance and helper class. The branches in this file and in the helpers take
   * the paths described here when it is 0, its initial value.
   */
  public static int mode = 0;
  
  static void removeRequest(HeadTimeStampClient client, Object requestId)
  {
    // Cancels a submitted paced request; CancelRequestTask uses this.
    client.cancel(requestId);
  }
  
  private static String getClientName()
  {
    // Application name, sent as the client name in each AdjustmentQuery.
    return LaunchInfo.getApplicationName();
  }
}
