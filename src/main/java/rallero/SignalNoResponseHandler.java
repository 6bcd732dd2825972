/*
 * Forwards an eSignal no-response for a symbol to the NoResponseHandler of each article subscribed
 * to that symbol under the same request type. The subscription map, the article collection and the
 * symbol table are each read under their own lock, held only briefly.
 */
package rallero;

import java.util.Collection;
import java.util.HashSet;

import jclient.Article;

import rallero.esignal.RequestType;
import rallero.esignal.SignalNoResponseListener;

import jutils.ChartUtils;

/**
 * Handles situations where esignal does not receive response for a certain
 * request.
 */
class SignalNoResponseHandler implements SignalNoResponseListener
{
  private final SubscriptionMaps subscriptions;

  private final SymbolTable symbolTable;

  public SignalNoResponseHandler(SubscriptionMaps subscriptions, SymbolTable symbolTable)
  {
    this.subscriptions = subscriptions;

    this.symbolTable = symbolTable;
  }

  @Override
  public final void onNoResponse(String symbol, RequestType requestType, int timeoutMillis)
  {
    // Warns only when the debug flag matches the request type: realtime for tick and quote, and
    // history for intraday, daily, weekly and monthly.
    if (ActivityMonitorModel.isRealtimeDebug() && (requestType == RequestType.TICK || requestType == RequestType.QUOTE) ||
      ActivityMonitorModel.isHistoryDebug() && (requestType == RequestType.INTRADAY || requestType == RequestType.DAILY || requestType == RequestType.MONTHLY || requestType == RequestType.WEEKLY))
    {
      ChartUtils.warn("onNoResponse symbol:" + symbol + " requestType:" + requestType + " reason:" + timeoutMillis);
    }

    Collection<Article> articles;
    synchronized (subscriptions.mapAt(requestType.index()))
    {
      articles = subscriptions.mapAt(requestType.index()).get(symbol);
    }

    if (articles == null)
      return;

    Collection<Article> articlesCopy;
    synchronized (articles)
    {
      // Copying lets the handlers run without holding the collection's lock.
      articlesCopy = new HashSet<Article>(articles);
    }

    for (Article article : articlesCopy)
    {
      NoResponseHandler noResponseHandler;
      synchronized (symbolTable)
      {
        noResponseHandler = (NoResponseHandler) symbolTable.handlersAt(requestType.index()).get(article);
      }

      // Articles without a handler for this request type are skipped.
      if (noResponseHandler != null)
        noResponseHandler.onNoResponse(requestType, timeoutMillis);
    }
  }
}
