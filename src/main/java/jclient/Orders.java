package jclient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Orders {
    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    private Contracts contracts;
    private final List<Object> dumpRequests = new ArrayList<>();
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

    public void dump(Object service) {
        dumpRequests.add(service);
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
}
