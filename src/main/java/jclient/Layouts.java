package jclient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import jcolumn.Layout;

public class Layouts {
    private final List<Object> dumpRequests = new ArrayList<>();
    private final Map<Object, Layout> byLayout = new LinkedHashMap<>();

    public void dump(Object service) {
        dumpRequests.add(service);
    }

    public Layout findLayout(String text) {
        return byLayout.get(text);
    }
}
