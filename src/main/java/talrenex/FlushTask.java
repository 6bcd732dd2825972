/*
 * Runnable that flushes the trade store's writer each time it runs.
 */
package talrenex;

class FlushTask implements Runnable
{
    final TradeStore owner;
    
    FlushTask(final TradeStore owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        TradeStore.getWriter(this.owner).flush();
    }
}
