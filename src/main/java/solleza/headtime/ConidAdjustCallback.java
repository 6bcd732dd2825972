/*
 * Receives the conid list produced by the adjustment step and starts the head-time request for it.
 * It uses the article, workspace settings, refresh flag, final callback and cancel group captured
 * when the chain began.
 */
package solleza.headtime;

import solleza.settings.ChartDataSettings;

import java.util.logging.Level;

import jclient.Article;

import jutils.ChartLogWriter;
import jutils.ChartLogger;
import jutils.DestroyableGroup;
import jutils.async.Callback;

class ConidAdjustCallback
  implements Callback<int[]>
{
  final Article article;
  final ChartDataSettings workspaceState;
  final boolean forceRefresh;
  final Callback<Long> callback;
  final DestroyableGroup cancelCollection;
  final HeadTimeStampClient outer;
  
  ConidAdjustCallback(HeadTimeStampClient outer, Article article, ChartDataSettings workspaceState, boolean forceRefresh, Callback<Long> callback, DestroyableGroup cancelCollection)
  {
    this.outer = outer;
    this.article = article;
    this.workspaceState = workspaceState;
    this.forceRefresh = forceRefresh;
    this.callback = callback;
    this.cancelCollection = cancelCollection;
  }
  
  @Override
  public void onSuccess(int[] conIdsToQuery)
  {
    // Duration is always 0 on this path, and the adjusted conids become the request's conid list.
    HeadTimeStampClient.sendHeadTimeRequest(this.outer, this.article, this.workspaceState, this.forceRefresh, conIdsToQuery, 0, this.callback, this.cancelCollection);
  }
  
  @Override
  public void onFailure(Throwable thrown)
  {
    // A failed adjustment is not passed on. It is logged, and the request goes ahead with the
    // article's own conid alone, so the caller still gets a head time.
    ChartLogger.log(ChartLogWriter.DebugArea.HEADTS, Level.WARNING, "ConAdj request failed", Integer.valueOf(this.article.getConid()), thrown);
    onSuccess(new int[] { this.article.getConid() });
  }
}
