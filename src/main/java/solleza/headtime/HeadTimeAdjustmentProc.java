/*
 * Listens for one adjustment-history reply and turns it into a conid list for the head-time
 * request. A cancelled flag makes it answer at most once while HeadTimeStampClient.mode is 0: the
 * first history, failure or destroy claims the flag, and every later event is ignored.
 */
package solleza.headtime;

import feature.mt.AdjustmentListener;
import feature.mt.shared.history.ConidChain;
import feature.mt.shared.history.HistoryEntry;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

import jutils.ChartLogWriter;
import jutils.ChartLogger;
import jutils.async.Callback;

import obtator.trader.common.Disposable;

class HeadTimeAdjustmentProc implements AdjustmentListener, Disposable
{
  /**
   * Conid of the queried article. It serves as the single-conid fallback and appears in toString.
   */
  private final int requestId;
  private final Callback<int[]> callback;
  private final AtomicBoolean cancelled;
  
  HeadTimeAdjustmentProc(int requestId, Callback<int[]> callback)
  {
    this.cancelled = new AtomicBoolean();
    this.requestId = requestId;
    this.callback = callback;
  }
  
  @Override
  public void destroy()
  {
    // Setting the flag here stops any later history or failure from reaching the callback. The log
    // line is written only on the first claim.
    if (!this.cancelled.getAndSet(true)) {
      ChartLogger.log(ChartLogWriter.DebugArea.HEADTS, Level.INFO, this, "Cancelled");
    }
  }
  
  @Override
  public void onHistory(HistoryEntry incomingEntry)
  {
    int adjFlag = HeadTimeStampClient.mode;
    if (!this.cancelled.getAndSet(true))
    {
      ConidChain chain = incomingEntry.getChain();
      ConidChain adjEntry = chain;
      // An empty chain falls back to the requested conid alone; for example, requestId 1234 yields
      // [1234].
      if (adjFlag == 0) {
        if (adjEntry.size() == 0)
        {
          ChartLogger.log(ChartLogWriter.DebugArea.HEADTS, Level.FINE, this, "no conid chain, using current");
          this.callback.onSuccess(new int[] { this.requestId });
          if (adjFlag == 0) {
            return;
          }
        }
        adjEntry = chain;
      }
      int[] ids = adjEntry.getConids();
      
      ChartLogger.log(ChartLogWriter.DebugArea.HEADTS, Level.FINE, this, "got conids", ids);
      this.callback.onSuccess(ids);
    }
  }
  
  @Override
  public void onAdjustmentUnavailable(String message)
  {
    if (HeadTimeStampClient.mode == 0) {
      if (this.cancelled.getAndSet(true)) {
        return;
      }
      ChartLogger.log(ChartLogWriter.DebugArea.HEADTS, Level.INFO, this, "Adjustment not available", message);
    }
    // Passing null to onFailure lets ConidAdjustCallback fall back to the article's own conid.
    this.callback.onFailure(null);
  }
  
  @Override
  public void onAdjustmentFailed(String message)
  {
    if (HeadTimeStampClient.mode == 0) {
      if (this.cancelled.getAndSet(true)) {
        return;
      }
      ChartLogger.log(ChartLogWriter.DebugArea.HEADTS, Level.INFO, this, "Adjustment request failed", message);
    }
    this.callback.onFailure(null);
  }
  
  @Override
  public String toString()
  {
    return "HeadTSAdjProc:" + this.requestId;
  }
}
