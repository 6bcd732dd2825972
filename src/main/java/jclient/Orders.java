/*
 * Keeps the client's orders in one list guarded by its own lock. It tells listeners that are
 * OrderSetListeners of each order added, or of the whole set on refresh. It routes server status
 * messages to the order whose id they carry, or to the live orders when none matches. Helpers such
 * as contracts, monitor and reports are made on first request and then kept.
 */
package jclient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import obtator.jutils.DumpSink;

public class Orders {
    /**
     * Copy-on-write, so each notification loop iterates a snapshot, and a listener may add or
     * remove listeners while it is being told of an order.
     */
    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    private Contracts contracts;
    private final List<Order> all = new ArrayList<>();
    private final List<Object> relatedItems = new ArrayList<>();
    private Monitor monitor;
    private Reports reports;
    private final OrderEntry orderEntry = new OrderEntry();

    public void addListener(Object tvListener) {
        if (!listeners.contains(tvListener)) {
            listeners.add(tvListener);
        }
    }

    public Contracts contracts() {
        if (contracts == null) {
            contracts = new Contracts();
        }
        return contracts;
    }

    /** Writes the state of the orders to the diagnostic dump. */
    public void dump(DumpSink sink) {
        if (sink.accepts()) {
            sink.write("Orders: listeners=" + listeners.size() + ", all=" + all.size() + ", relatedItems=" + relatedItems.size());
        }
    }

    public List<Order> getAll() {
        return all;
    }

    /** The order joins the client's orders (once); the order set listeners hear of it. */
    public void add(Order order) {
        // The check and the add share the lock, so two threads adding the same order add it once;
        // listeners are called only after the lock is released.
        synchronized (all) {
            if (all.contains(order)) {
                return;
            }
            all.add(order);
        }
        // Listeners of other types are kept, but this loop never tells them of orders.
        for (Object l : listeners) {
            if (l instanceof OrderSetListener) {
                ((OrderSetListener) l).orderAdded(order, order.isActive());
            }
        }
    }

    /** The client's order of the id, or null. */
    public Order find(long orderId) {
        synchronized (all) {
            // Linear scan; the first order with the id wins.
            for (Order order : all) {
                if (order.getOrderId() == orderId) {
                    return order;
                }
            }
        }
        return null;
    }

    /**
     * The server's status of an order (6040=121, the order's id in 6556, see Order.onServerStatus;
     * a FIX-form report names it in 11) goes to the client's order of the id.
     */
    public final jfix.Handler STATUS = new jfix.Handler() {
        public void handle(jfix.Message message) {
            // Each field of the body goes into the map by tag; a repeated tag keeps its last
            // value.
            java.util.Map<Integer, String> fields = new java.util.HashMap<>();
            for (jfix.MessageReader reader = new jfix.MessageReader(message.getBody()); reader.hasNext();) {
                jfix.FixField field = reader.next();
                fields.put(field.getTag(), field.getValue());
            }
            // Tag 6556 is preferred; tag 11 is read only when 6556 is absent.
            String id = fields.get(6556) != null ? fields.get(6556) : fields.get(11);
            // Only an id of all digits after trimming is looked up: " 42 " finds order 42, while
            // "A42" gives null; a digit string beyond the range of long makes parseLong throw.
            Order order = id != null && id.trim().matches("\\d+") ? find(Long.parseLong(id.trim())) : null;
            if (order != null) {
                order.onServerStatus(fields);
            } else {
                AppContext.getInstance().getLiveOrders().onReport(fields);
            }
        }
    };

    public List getRelated(Order order) {
        return relatedItems;
    }

    public Monitor monitor() {
        if (monitor == null) {
            monitor = new Monitor();
        }
        return monitor;
    }

    public void removeListener(Object tvListener) {
        listeners.remove(tvListener);
    }

    public OrderEntry getOrderEntry() {
        return orderEntry;
    }

    public Reports reports() {
        if (reports == null) {
            reports = new Reports();
        }
        return reports;
    }

    /** Tells the order set listeners the orders anew: cleared, then each order added. */
    public void refresh() {
        List<Order> snapshot;
        synchronized (all) {
            // The copy is taken under the lock, so listeners run without holding it and each sees
            // the same set.
            snapshot = new ArrayList<>(all);
        }
        for (Object l : listeners) {
            if (l instanceof OrderSetListener) {
                OrderSetListener listener = (OrderSetListener) l;
                listener.ordersCleared();
                for (Order order : snapshot) {
                    listener.orderAdded(order, order.isActive());
                }
            }
        }
    }
}
