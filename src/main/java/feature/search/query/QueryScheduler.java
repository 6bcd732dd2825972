/*
 * Collects query trackers and, on flush, waits for them to become ready. flush polls every 250 ms
 * for at most 5000 ms, dropping trackers from the pending list as soon as they are ready. It then
 * walks the remaining trackers and calls refresh on any that became ready after the last poll. An
 * interrupt ends the waiting early.
 */
package feature.search.query;

import java.util.ArrayList;
import java.util.List;

public class QueryScheduler {
   private static final int TIMEOUT_MS = 5000;
   private static final int RETRY_DELAY_MS = 250;
   private final List<QueryTracker> pending = new ArrayList<>();

   public void add(QueryTracker tracker) {
      this.pending.add(tracker);
   }

   public void flush() {
      boolean refreshing = QueryTracker.refreshCounter != 0;
      if (this.pending.isEmpty()) {
         return;
      }

      long start = System.currentTimeMillis();

      // wait up to five seconds, dropping queries as they become ready
      while (System.currentTimeMillis() - start < 5000L) {
         if (refreshing) {
            break;
         }

         // Walks backwards so removing an entry does not shift the indexes still to be visited.
         for (int index = this.pending.size() - 1; index >= 0; --index) {
            QueryTracker tracker = this.pending.get(index);
            if (tracker.isReady()) {
               this.pending.remove(index);
            }
         }

         if (this.pending.isEmpty()) {
            break;
         }

         try {
            Thread.sleep(250L);
         } catch (InterruptedException e) {
            break;
         }
      }

      int index = this.pending.size() - 1;

      while (index >= 0) {
         QueryTracker tracker = this.pending.get(index);
         if (refreshing) {
            break;
         }

         if (tracker.isReady()) {
            this.pending.get(index).refresh();
         }

         --index;
      }

   }
}
