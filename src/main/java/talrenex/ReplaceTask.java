/*
 * Updates an existing execution detail in place from a replacement. Given a route, only the route
 * changes; otherwise every field is copied from the new detail. The state captured beforehand is
 * then restored with the detail's current status and status text.
 */
package talrenex;

class ReplaceTask implements Runnable
{
    final ExecDetail oldOrder;
    final Route route;
    final ExecDetail newOrder;
    final TradeRegistry owner;
    
    ReplaceTask(final TradeRegistry owner, final ExecDetail oldOrder, final Route route, final ExecDetail newOrder) {
        this.owner = owner;
        this.oldOrder = oldOrder;
        this.route = route;
        this.newOrder = newOrder;
    }
    
    @Override
    public void run() {
        final boolean off = Flags.off;
        final DetailState state = this.oldOrder.getState();
        if (!off && this.route != null) {
            this.oldOrder.setRoute(this.route);
        }
        else {
            this.oldOrder.copyFrom(this.newOrder);
        }
        this.oldOrder.restore(state, this.oldOrder.getStatus(), this.oldOrder.getStatusText());
    }
}
