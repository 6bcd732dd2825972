package jclient;

import jalrotor.models.Callback;
import java.util.ArrayList;
import java.util.List;

public class WindowWatcher {
    private final List<Object[]> whenOpenedRequests = new ArrayList<>();

    public void whenOpened(String desktopGroup, Callback windowOpenedHandler) {
        whenOpenedRequests.add(new Object[] { desktopGroup, windowOpenedHandler });
    }
}
