package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HotkeyHandler {
    private final List<Object> listeners = new CopyOnWriteArrayList<>();

    public void addListener(Object secDefRequestManagerListener) {
        if (!listeners.contains(secDefRequestManagerListener)) {
            listeners.add(secDefRequestManagerListener);
        }
    }
}
