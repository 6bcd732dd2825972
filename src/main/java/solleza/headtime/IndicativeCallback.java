/*
 * Continues the per-contract chain once the indicative resolver answers. The chosen article goes
 * through conid adjustment, whose result then drives the head-time request.
 */
package solleza.headtime;

import solleza.settings.ChartDataSettings;

import jclient.Article;

import jhmds.IndicativeContractListener;

import jutils.DestroyableGroup;
import jutils.async.Callback;

class IndicativeCallback
  implements IndicativeContractListener
{
  final DestroyableGroup cancelCollection;
  final ChartDataSettings workspaceState;
  final boolean forceRefresh;
  final Callback<Long> callback;
  final Article article;
  final HeadTimeStampClient outer;
  
  IndicativeCallback(HeadTimeStampClient outer, DestroyableGroup cancelCollection, ChartDataSettings workspaceState, boolean forceRefresh, Callback<Long> callback, Article article)
  {
    this.outer = outer;
    this.cancelCollection = cancelCollection;
    this.workspaceState = workspaceState;
    this.forceRefresh = forceRefresh;
    this.callback = callback;
    this.article = article;
  }
  
  @Override
  public void onIndicativeContract(Article indicative)
  {
    // From here on, the indicative contract is adjusted and queried, not the original article.
    HeadTimeStampClient.requestConidAdjustment(this.outer, indicative, this.cancelCollection, HeadTimeStampClient.createConidCallback(this.outer, indicative, this.workspaceState, this.forceRefresh, this.cancelCollection, this.callback));
  }
  
  @Override
  public void onIndicativeContractNotRequired()
  {
    // No indicative contract is needed, so the original article goes through adjustment.
    HeadTimeStampClient.requestConidAdjustment(this.outer, this.article, this.cancelCollection, HeadTimeStampClient.createConidCallback(this.outer, this.article, this.workspaceState, this.forceRefresh, this.cancelCollection, this.callback));
  }
  
  @Override
  public void onIndicativeContractError(String error)
  {
    // A resolver error is reported as a success with Long.MIN_VALUE, not as a failure. In a
    // multi-article query the collector still counts it, and the combined answer becomes
    // MIN_VALUE.
    this.callback.onSuccess(this.outer.getDefaultValue());
  }
}
