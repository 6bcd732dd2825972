package feature.activitymonitor.ui;

import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

/**
 * Coalesces refresh requests for one ComboOrderRow onto the Swing event thread. At most one clear
 * or one plain refresh is pending at a time.
 */
class RefreshScheduler {
    /**
     * Holds the posted task that has not yet run, or null. Each task clears it only if the slot
     * still holds that task.
     */
    final AtomicReference<Runnable> pendingRefresh;
    private final Runnable clearTask;
    private final Runnable refreshTask;
    final ComboOrderRow owner;
    
    /* ******************************************************************************************************************
    * @brief Invoke refresh to table data
    * ******************************************************************************************************************/
   void requestRefresh(boolean clearStyles) {
       // a style reset replaces any pending request, a plain refresh is queued only when nothing is pending
       if (clearStyles) {
           // If a plain refresh was pending, it is replaced here. When that refresh later runs, it
           // finds the slot changed and does nothing.
           if (pendingRefresh.getAndSet(clearTask) != clearTask) {
               SwingUtilities.invokeLater(clearTask);
           }
       } else if (pendingRefresh.compareAndSet(null, refreshTask)) {
           SwingUtilities.invokeLater(refreshTask);
       }
   }
        
    RefreshScheduler(ComboOrderRow owner) {
        this.owner = owner;
        pendingRefresh = new AtomicReference<>();
        clearTask = new ClearRowsTask(this);
        refreshTask = new RowRefreshTask(this);
    }
}
