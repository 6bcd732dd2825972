package trader.order;

/**
 * Hands the latch back to the price refresher once the price request completes.
 */
class ReleaseLatchTask implements Runnable {
    final PriceUpdateTask parent;
    
    ReleaseLatchTask(PriceUpdateTask parent) {
        this.parent = parent;
    }
    
    @Override
    public void run() {
        // Runs as the completion callback of the price request. It passes false and the task's
        // latch to the owner.
        this.parent.owner.finish(false, this.parent.doneLatch);
    }
}
