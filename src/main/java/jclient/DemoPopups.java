package jclient;

import feature.demo.DemoPopup;
import java.util.ArrayList;
import java.util.List;

public class DemoPopups {
    private final List<Object[]> showRequests = new ArrayList<>();

    public void show(DemoPopup demoPopup, Object mainFrame) {
        showRequests.add(new Object[] { demoPopup, mainFrame });
    }
}
