package trader.order;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jutils.ChartUtils;

/**
 * Runs on the pacer's thread: waits for the earliest time slot to fall due, then sends its orders,
 * until no slot is left.
 */
class PacerDrainTask implements Runnable {
    /** The longest wait before the slots are looked at again, so a slot queued meanwhile is not held back. */
    private static final long MAX_WAIT_MS = 10;
    
    final TimedOrderPacer pacer;
    
    PacerDrainTask(TimedOrderPacer pacer) {
        this.pacer = pacer;
    }
    
    @Override
    public void run() {
        Map buckets = TimedOrderPacer.getSlotBuckets(this.pacer);
        while (true) {
            List due = null;
            long wait = 0;
            synchronized (buckets) {
                Iterator it = buckets.entrySet().iterator();
                if (!it.hasNext()) {
                    return;
                }
                Map.Entry first = (Map.Entry) it.next();
                List slotOrders = (List) first.getValue();
                long sendTime = Long.MAX_VALUE;
                for (Object o : slotOrders) {
                    sendTime = Math.min(sendTime, ((PendingOrder) o).getSendTime());
                }
                wait = sendTime - System.currentTimeMillis();
                if (wait <= 0) {
                    it.remove();
                    due = slotOrders;
                }
            }
            if (due == null) {
                try {
                    Thread.sleep(Math.min(wait, MAX_WAIT_MS));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
                continue;
            }
            for (Object o : due) {
                try {
                    ((PendingOrder) o).dispatch();
                } catch (Exception e) {
                    ChartUtils.logException(e);
                }
            }
        }
    }
}
