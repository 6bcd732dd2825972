package jclient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jconnection.service.ServiceListener;
import jconnection.service.ServiceType;

/**
 * The client's connection to the server, as the context hands it out. Requests are taken into the
 * outbox in the order they are sent, and the listeners of the server's services are kept by service.
 */
public class Connection {
    private final List<Object> outbox = new ArrayList<>();
    private final Map<ServiceListener, ServiceType> serviceListeners = new LinkedHashMap<>();
    private boolean connected;

    /** Leaves the server: the connection reports itself down and drops what it had not sent. */
    public synchronized void disconnect() {
        connected = false;
        outbox.clear();
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    /** Takes the request for sending; true, as the outbox takes every request. */
    public synchronized boolean send(Object request) {
        return outbox.add(request);
    }

    /** Registers a listener for the state of one service of the server. */
    public synchronized void subscribe(ServiceListener listener, ServiceType type) {
        serviceListeners.put(listener, type);
    }
}
