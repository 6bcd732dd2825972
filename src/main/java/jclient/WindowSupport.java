package jclient;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

public class WindowSupport {
    private final List<Object[]> showWindowRequests = new ArrayList<>();

    public void showWindow(Window window, String text) {
        showWindowRequests.add(new Object[] { window, text });
    }
}
