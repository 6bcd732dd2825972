/*
 * Runnable that calls OrderRunner.dispatch later with the captured runner, execution detail and
 * flag.
 */
package talrenex;

class DispatchTask implements Runnable
{
    final OrderRunner owner;
    final ExecDetail order;
    final boolean flag;
    
    DispatchTask(final OrderRunner owner, final ExecDetail order, final boolean flag) {
        this.owner = owner;
        this.order = order;
        this.flag = flag;
    }
    
    @Override
    public void run() {
        OrderRunner.dispatch(this.owner, this.order, this.flag);
    }
}
