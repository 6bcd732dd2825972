package jclient;

import java.util.ArrayList;
import java.util.List;

public class SelectionManager {
    private final List<Object[]> selectRequests = new ArrayList<>();

    public void select(Object value, Object selectionEvent) {
        selectRequests.add(new Object[] { value, selectionEvent });
    }
}
