/*
 * Carries an order and its flags to the manager's scheduleRefresh. refreshOrder posts it through
 * ChartUtils.runLater, so the slot scan runs later.
 */
package trader.permticket;

import jclient.Order;

class PersistentOrderTicketTask implements Runnable
{
    final Order order;
    final long flags;
    final PersistentOrderTicketManager mgr;

    PersistentOrderTicketTask(PersistentOrderTicketManager manager, Order order, long flags)
    {
        mgr = manager;
        this.order = order;
        this.flags = flags;
    }

    @Override
    public void run()
    {
        mgr.scheduleRefresh(order, flags);
    }
}
