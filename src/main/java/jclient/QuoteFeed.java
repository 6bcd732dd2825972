package jclient;

import java.util.ArrayList;
import java.util.List;
import jclient.record.RecordHandler;

public class QuoteFeed {
    private final List<Object> unsubscribeRequests = new ArrayList<>();

    public void unsubscribe(RecordHandler recordHandler) {
        unsubscribeRequests.add(recordHandler);
    }
}
