package jclient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import obtator.jutils.DumpSink;

public class Orders {
    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    private Contracts contracts;
    private final List<Order> all = new ArrayList<>();
    private final List<Object> relatedItems = new ArrayList<>();
    private Monitor monitor;
    private Reports reports;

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

    public Reports reports() {
        if (reports == null) {
            reports = new Reports();
        }
        return reports;
    }

    /** Tells the order set listeners the orders anew: cleared, then each order added. */
    public void refresh() {
        for (Object l : listeners) {
            if (l instanceof OrderSetListener) {
                OrderSetListener listener = (OrderSetListener) l;
                listener.ordersCleared();
                for (Order order : new ArrayList<>(all)) {
                    listener.orderAdded(order, order.isActive());
                }
            }
        }
    }
}
