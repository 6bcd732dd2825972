package jclient;

import java.util.ArrayList;
import java.util.List;

public class MainWindows {
    private final List<Object> forEachRequests = new ArrayList<>();
    private final List<Object> visitAllRequests = new ArrayList<>();

    public void forEach(Object tmp) {
        forEachRequests.add(tmp);
    }

    public void visitAll(Object value) {
        visitAllRequests.add(value);
    }
}
