/*
 * Closes the runner of the owner dispatcher's panel. Nothing is done when there is no panel or the
 * panel has no runner.
 */
package talrenex;

class CloseTask implements Runnable
{
    final OrderDispatcher owner;
    
    CloseTask(final OrderDispatcher owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        final boolean off = Flags.off;
        ExecPanel panel = OrderDispatcher.getPanel(this.owner);
        if (!off) {
            if (panel == null) {
                return;
            }
            panel = OrderDispatcher.getPanel(this.owner);
        }
        OrderRunner runner = panel.getRunner();
        if (!off) {
            if (runner == null) {
                return;
            }
            runner = OrderDispatcher.getPanel(this.owner).getRunner();
        }
        runner.close();
    }
}
