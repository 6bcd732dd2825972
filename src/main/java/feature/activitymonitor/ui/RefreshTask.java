/*
 * Pacer task that reads and clears the refresher's tree-mode flag in one atomic step, then
 * rebuilds the table with that value.
 */
package feature.activitymonitor.ui;

class RefreshTask implements Runnable {
   final DelayedRefresher owner;

   RefreshTask(DelayedRefresher owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      boolean treeMode = DelayedRefresher.getPending(this.owner).getAndSet(false);
      this.owner.owner.rebuildMosiac(treeMode);
   }
}
