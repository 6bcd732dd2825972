package jclient;

import java.util.ArrayList;
import java.util.List;

public class ToolUsage {
    private final List<Object> toolOpenedRequests = new ArrayList<>();

    public void toolOpened(Object value) {
        toolOpenedRequests.add(value);
    }
}
