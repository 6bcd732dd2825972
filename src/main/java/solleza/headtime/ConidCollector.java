/*
 * Gathers per-article head times for a multi-article query into a shared queue. Once the expected
 * count has arrived, it resolves them into one result.
 */
package solleza.headtime;

import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;

import jutils.async.Callback;

class ConidCollector
  implements Callback<Long>
{
  final Queue<Long> queue;
  final int expectedCount;
  final Callback<Long> callback;
  final AtomicBoolean cancelled;
  final HeadTimeStampClient outer;
  
  ConidCollector(HeadTimeStampClient outer, Queue<Long> queue, int expectedCount, Callback<Long> callback, AtomicBoolean cancelled)
  {
    this.outer = outer;
    this.queue = queue;
    this.expectedCount = expectedCount;
    this.callback = callback;
    this.cancelled = cancelled;
  }
  
  @Override
  public void onSuccess(Long result)
  {
    // The queue is shared with TimeoutTask. Example with expectedCount 3: the third success makes
    // size 3 and triggers resolution, unless the timeout has already resolved with fewer entries.
    this.queue.add(result);
    int size = this.queue.size();
    if (HeadTimeStampClient.mode == 0) {
      if (size == this.expectedCount) {
        HeadTimeStampClient.resolveTickHeadTimeStamp(this.outer, this.callback, this.queue, this.cancelled);
      }
    }
  }
  
  @Override
  public void onFailure(Throwable thrown)
  {
    Callback<Long> failedCallback = this;
    // The cancelled flag is shared with resolution and the timeout. Only the first failure reaches
    // the caller, and any later failure, full result set or timeout is dropped.
    if (HeadTimeStampClient.mode == 0) {
      if (this.cancelled.getAndSet(true)) {
        return;
      }
      failedCallback = this.callback;
    }
    failedCallback.onFailure(thrown);
  }
}
