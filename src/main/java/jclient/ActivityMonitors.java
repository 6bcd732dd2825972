package jclient;

import java.util.ArrayList;
import java.util.List;

public class ActivityMonitors {
    private final List<Object> monitorsItems = new ArrayList<>();

    public List<Object> findMonitors(Object value, Object ordersFilter) {
        return monitorsItems;
    }
}
