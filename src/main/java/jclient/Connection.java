package jclient;

import java.util.HashSet;
import java.util.Set;

public class Connection {
    private int disconnectCount;
    private boolean connected;
    private final Set<Object> sendKeys = new HashSet<>();

    public void disconnect() {
        disconnectCount++;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean send(Object pe) {
        return sendKeys.contains(pe);
    }
}
