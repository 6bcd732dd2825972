/*
 * Cancels a submitted head-time request when destroyed. It logs the request and id, then asks the
 * owning HeadTimeStampClient to cancel the paced request under the id that submit returned.
 * sendHeadTimeRequest adds one of these for each submitted request.
 */
package solleza.headtime;

import java.util.logging.Level;

import jutils.ChartLogWriter;
import jutils.ChartLogger;

import obtator.trader.common.Disposable;

class CancelRequestTask
  implements Disposable
{
  final HeadTimeRequest request;
  final String requestId;
  final HeadTimeStampClient outer;
  
  CancelRequestTask(HeadTimeStampClient outer, HeadTimeRequest request, String requestId)
  {
    this.outer = outer;
    this.request = request;
    this.requestId = requestId;
  }
  
  @Override
  public void destroy()
  {
    ChartLogger.log(ChartLogWriter.DebugArea.HEADTS, Level.FINE, this.request, "cancel", this.requestId);
    HeadTimeStampClient.removeRequest(this.outer, this.requestId);
  }
}
