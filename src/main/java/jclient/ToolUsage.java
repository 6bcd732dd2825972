package jclient;

import java.util.ArrayList;
import java.util.List;

public class ToolUsage {
    private final List<Object> toolOpenedRequests = new ArrayList<>();

    public void toolOpened(Object value) {
        toolOpenedRequests.add(value);
    }

    /** Records that the feature of the tag was used. */
    public void record(String featureTag) {
        toolOpened(featureTag);
    }
}
