package jclient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jconnection.service.ServiceListener;
import jconnection.service.ServiceType;
import jfix.FixField;
import jfix.OutgoingMessage;
import jfix.Handler;
import jfix.Message;
import jfix.MessageReader;
import jutils.ChartUtils;
import obtator.jconnection.ClientConnection;
import obtator.jconnection.ConnectionHandler;

/**
 * The client's connection to the server, as the context hands it out. Once the server has let
 * the user in, it rides on the logged-in connection: requests go out as one line each, in the
 * tag=value form of the wire messages (OutgoingMessage), and the lines the server sends are read into
 * messages and handed to the callback waiting on their request id (tag 6529, else 6556: an
 * execution answering a trades request names its order in 6556 and the request in 6529) and to the
 * handlers of their message type (tag 6040). The listeners of the server's services hear them come
 * up with the connection and go down with it.
 */
public class Connection implements ConnectionHandler {
    private static final int MESSAGE_TYPE_TAG = 6040;
    private static final int[] REQUEST_ID_TAGS = { 6529, 6556 };

    private final Map<ServiceListener, ServiceType> serviceListeners = new LinkedHashMap<>();
    private final Map<Integer, List<Handler>> handlers = new HashMap<>();
    private final Map<String, Handler> waiting = new HashMap<>();
    private ClientConnection live;

    /** The server let the user in on this connection: what it sends comes here from now on. */
    public void attach(ClientConnection connection) {
        synchronized (this) {
            live = connection;
        }
        connection.setActiveHandler(this);
    }

    /** The connection is up: the listeners hear that the services are available. */
    public void onConnected() {
        fireServices(true);
    }

    /** The session on the connection ended with it: the services are gone until the next login. */
    public void onSessionEnd() {
        synchronized (this) {
            live = null;
        }
        fireServices(false);
    }

    /** Drops the connection as a broken one; it then reconnects as after any network failure. */
    public void disconnect() {
        ClientConnection c;
        synchronized (this) {
            c = live;
        }
        if (c != null) {
            c.simulateDisconnect();
        }
    }

    /** The logged-in connection, which reconnects; null while none is. */
    public synchronized ClientConnection reconnector() {
        return live;
    }

    public synchronized boolean isConnected() {
        return live != null && live.isConnected();
    }

    /**
     * Sends a wire message to the server; false when it could not go out: not connected, the write
     * failed, or the request has no wire form.
     */
    public boolean send(Object request) {
        if (!(request instanceof OutgoingMessage)) {
            ChartUtils.logError("No wire form for " + request);
            return false;
        }
        ClientConnection c;
        synchronized (this) {
            c = live;
        }
        if (c == null || !c.isConnected()) {
            ChartUtils.log("Not connected, not sent: " + request);
            return false;
        }
        try {
            c.sendBytes((((OutgoingMessage) request).encode() + "\n").getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            ChartUtils.logError("Sending " + request + " failed: " + e);
            return false;
        }
    }

    /** Registers a listener for the state of one service of the server. */
    public synchronized void subscribe(ServiceListener listener, ServiceType type) {
        serviceListeners.put(listener, type);
    }

    /** The handler gets every message of the type that the server sends. */
    public synchronized void addHandler(int messageType, Handler handler) {
        List<Handler> list = handlers.get(messageType);
        if (list == null) {
            list = new ArrayList<>();
            handlers.put(messageType, list);
        }
        list.add(handler);
    }

    /** The callback gets the server's answers to the request of the id. */
    public synchronized void expect(String requestId, Handler callback) {
        waiting.put(requestId, callback);
    }

    /** The request of the id has its answer: its callback gets no more messages. */
    public synchronized void forget(String requestId) {
        waiting.remove(requestId);
    }

    /** A line from the server: read into a message and handed on by request id and message type. */
    @Override
    public void onMessage(String line) {
        Message message = new Message(line);
        Map<Integer, String> fields = new HashMap<>();
        for (MessageReader reader = new MessageReader(line); reader.hasNext();) {
            FixField field = reader.next();
            if (!fields.containsKey(field.getTag())) {
                fields.put(field.getTag(), field.getValue());
            }
        }
        List<Handler> receivers = new ArrayList<>();
        synchronized (this) {
            for (int tag : REQUEST_ID_TAGS) {
                Handler callback = fields.get(tag) != null ? waiting.get(fields.get(tag)) : null;
                if (callback != null) {
                    receivers.add(callback);
                    break;
                }
            }
            String type = fields.get(MESSAGE_TYPE_TAG);
            if (type == null && fields.get(150) != null) {
                // an execution report in FIX form (150, the order named in 11), as the console's simulations dispatch, is an order status
                type = "121";
            }
            List<Handler> byType = type != null && type.trim().matches("\\d+") ? handlers.get(Integer.valueOf(type.trim())) : null;
            if (byType != null) {
                receivers.addAll(byType);
            }
        }
        if (receivers.isEmpty()) {
            ChartUtils.log("No receiver for " + line);
        }
        for (Handler receiver : receivers) {
            receiver.handle(message);
        }
    }

    /**
     * Drops the connection of one service (a data farm) as a broken one: its listeners hear that it
     * went away, then, as the farm reconnects over the live connection, that it is back.
     */
    public void dropService(ServiceType type) {
        Map<ServiceListener, ServiceType> listeners;
        synchronized (this) {
            listeners = new LinkedHashMap<>(serviceListeners);
        }
        for (boolean available : new boolean[] { false, isConnected() }) {
            for (Map.Entry<ServiceListener, ServiceType> e : listeners.entrySet()) {
                if (e.getValue() == type) {
                    e.getKey().serviceChanged(type, available);
                }
            }
        }
    }

    private void fireServices(boolean available) {
        Map<ServiceListener, ServiceType> listeners;
        synchronized (this) {
            listeners = new LinkedHashMap<>(serviceListeners);
        }
        for (Map.Entry<ServiceListener, ServiceType> e : listeners.entrySet()) {
            e.getKey().serviceChanged(e.getValue(), available);
        }
    }
}
