/*
 * Rate-limited refresher for the portfolio table. Each request triggers a pacer, and a RefreshTask
 * later rebuilds the table, passing whether any request since the last run asked for tree mode.
 */
package feature.activitymonitor.ui;

import java.util.concurrent.atomic.AtomicBoolean;

import jutils.thread.Pacer;
import jutils.thread.PacerHandle;

class DelayedRefresher {
   /**
    * Sticky tree-mode flag: any tree-mode request sets it, and it is cleared only when RefreshTask
    * reads it with getAndSet(false).
    */
   private AtomicBoolean pending = new AtomicBoolean(false);
   private final PacerHandle refresher;
   final ActivityMonitorPortfolioTable owner;

   private DelayedRefresher(ActivityMonitorPortfolioTable owner) {
      this.owner = owner;
      // coalesces refresh requests into at most one run per second
      this.refresher = Pacer.create(1000, new RefreshTask(this));
   }

   public void requestRefresh(boolean treeMode) {
      // A false request never clears a pending true; for example, true followed by false before
      // the run still rebuilds in tree mode.
      if (!this.pending.get() && treeMode) {
         this.pending.set(treeMode);
      }

      this.refresher.trigger();
   }

   DelayedRefresher(ActivityMonitorPortfolioTable owner, RefresherAccess access) {
      this(owner);
   }

   static AtomicBoolean getPending(DelayedRefresher refresher) {
      return refresher.pending;
   }
}
