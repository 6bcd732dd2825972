/*
 * Runnable that hands the captured execution detail to the target dispatcher's handle method.
 */
package talrenex;

class GnDispatchTask implements Runnable
{
    final OrderDispatcher target;
    final ExecDetail order;
    
    GnDispatchTask(final OrderDispatcher target, final ExecDetail order) {
        this.target = target;
        this.order = order;
    }
    
    @Override
    public void run() {
        this.target.handle(this.order);
    }
}
