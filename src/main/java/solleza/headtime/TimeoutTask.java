/*
 * Forces a multi-article query to answer, five seconds after it starts, with whatever head times
 * have arrived by then.
 */
package solleza.headtime;

import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;

import jutils.ChartUtils;
import jutils.async.Callback;

class TimeoutTask
  implements Runnable
{
  final Callback<Long> callback;
  final Queue<Long> queue;
  final AtomicBoolean cancelled;
  final HeadTimeStampClient outer;
  
  TimeoutTask(HeadTimeStampClient outer, Callback<Long> callback, Queue<Long> queue, AtomicBoolean cancelled)
  {
    this.outer = outer;
    this.callback = callback;
    this.queue = queue;
    this.cancelled = cancelled;
  }
  
  @Override
  public void run()
  {
    // This returns true only if this task claimed the shared flag first. If all results or a
    // failure have already claimed it, nothing is delivered and no warning is logged.
    if (HeadTimeStampClient.resolveTickHeadTimeStamp(this.outer, this.callback, this.queue, this.cancelled)) {
      ChartUtils.warn("timeout for queryTickHeadTimeStamp query");
    }
  }
}
