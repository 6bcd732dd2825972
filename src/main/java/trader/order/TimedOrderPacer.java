/*
 * OrderPacer variant that replaces per-order timers with send times grouped into 10 ms slots.
 * scheduleOrder keeps one PendingOrder per order id. An expedited call dispatches immediately. A
 * delayed call stamps the send time, adds the PendingOrder to that time's slot bucket and submits
 * the shared PacerDrainTask to a TaskExecutor. Buckets sit in a TreeMap ordered by
 * SlotKeyComparator. A PendingOrder is added to a bucket only while its queued flag is false, and
 * adding it sets the flag.
 */
package trader.order;

import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import jclient.Order;
import jclient.OrderObservable;

import jutils.thread.TaskExecutor;

/**
 * Supports delaying order transmission messages by collecting
 * pending orders into time slots.
 */
public class TimedOrderPacer extends OrderPacer {
    
    private static final int SLOT_DIVISOR = 10;
    
    private static final Comparator<Long> bucketKeyOrder = new SlotKeyComparator();

    
    private final TaskExecutor pacerExecutor = TaskExecutor.create("JTS-Order-Pacer", SLOT_DIVISOR);
    private final Map<Long, PendingOrder> pendingOrders = new HashMap<>();    
    /**
     * Guarded by synchronizing on the map itself inside scheduleOrder. The drain task is built
     * with this pacer, and same-package code reaches the map through getSlotBuckets.
     */
    private final Map<Long, List<PendingOrder>> slotBuckets = new TreeMap<>(bucketKeyOrder);
    private final PacerDrainTask drainTask = new PacerDrainTask(this);
    

    public TimedOrderPacer(OrderSession context, OrderObservable notifier) {
        // The superclass constructor calls the overridden registerListeners, so the observer is
        // attached before this class's fields are initialized; that override uses only this.
        super(context, notifier);
    }
    
    @Override
    protected void registerListeners(OrderObservable notifier) {
        notifier.addObserver(new TimedPacerOrderObserver(this)); 
    }
    
    /*
     * Schedule the order to be dispatched.
     */
    @Override
    protected void scheduleOrder(Order order, int delay, boolean canExpedite) {
        boolean enqueue = false;
        
        PendingOrder pendingOrder = pendingOrders.get(order.getId());
        long currentTime = System.currentTimeMillis();
        long sendTime = currentTime + delay;
        
        if (pendingOrder == null) {
            pendingOrder = new PendingOrder(getEventHandler(), order, sendTime);
            pendingOrders.put(order.getId(), pendingOrder);
        }
        
        // Expedite applies when the delay is zero or the stored send time is at least delay ms
        // ahead. Example: stored sendTime 1000, now 700, delay 250 gives 750 >= 700, so the order
        // is sent now. For a new entry, sendTime is now + delay, so the test always passes when
        // canExpedite is set.
        if (canExpedite && (delay == 0 || (pendingOrder.getSendTime() - delay) >= currentTime)) {
            synchronized (pendingOrder) {
                if (pendingOrder.getSendTime() < currentTime) {
                    pendingOrder.setSendTime(currentTime);                
                }
            }
            
            // Done orders are not dispatched, although a past send time was still pulled up to
            // now.
            if (!order.getState().isDone()) {
                getEventHandler().dispatchOrder(order);
            }
        } else {
            synchronized (pendingOrder) {
                // An order already queued keeps its slot and original send time, so a repeated
                // delayed call adds nothing.
                if (!pendingOrder.isQueued()) {
                    pendingOrder.setSendTime(sendTime);
                    pendingOrder.setQueued(true);
                    enqueue = true;
                }
            }
            
            if (enqueue) {
                // Example: sendTime 12345 gives slot key 1234, shared by every order due from
                // 12340 to 12349 ms.
                final long slotKey = sendTime / SLOT_DIVISOR; // 10 ms slots
                synchronized (slotBuckets) {
                    List<PendingOrder> slotOrders = slotBuckets.get(slotKey);
                    if (slotOrders == null) {
                        slotOrders = new LinkedList<>();
                        slotBuckets.put(slotKey, slotOrders);
                    }
                    slotOrders.add(pendingOrder);
                }
                
                // The single shared drainTask instance is submitted again each time an order is
                // enqueued.
                pacerExecutor.execute(this.drainTask);
            }
        }       
    }

    static Map getPendingOrders(TimedOrderPacer pacer) {
        return pacer.pendingOrders;
    }

    static Map getSlotBuckets(TimedOrderPacer pacer) {
        return pacer.slotBuckets;
    }

    static Comparator getBucketKeyOrder() {
        return bucketKeyOrder;
    }

    static PacerDrainTask getDrainTask(TimedOrderPacer pacer) {
        return pacer.drainTask;
    }

    static TaskExecutor getPacerExecutor(TimedOrderPacer pacer) {
        return pacer.pacerExecutor;
    }
}
