/*
 * Cancels a pending adjustment-service query when it is destroyed. requestConidAdjustment adds one
 * of these to the cancel group only after the service returns a non-null request id.
 */
package solleza.headtime;

import java.util.logging.Level;

import rallero.paced.PacedClient;

import jutils.ChartLogWriter;
import jutils.ChartLogger;

import obtator.trader.common.Disposable;

class CancelQueryTask
  implements Disposable
{
  final String requestId;
  final HeadTimeStampClient outer;
  
  CancelQueryTask(HeadTimeStampClient outer, String requestId)
  {
    this.outer = outer;
    this.requestId = requestId;
  }
  
  @Override
  public void destroy()
  {
    ChartLogger.log(ChartLogWriter.DebugArea.HEADTS, Level.FINE, this.requestId, "cancel");
    // Cancellation goes through the shared PacedClient services; the outer client is not used
    // here.
    PacedClient.services().marketData().adjustmentService().cancel(this.requestId);
  }
}
