package jclient;

import java.util.ArrayList;
import java.util.List;

public class Quote {
    private boolean ask;
    private boolean bid;
    private final List<Object> items = new ArrayList<>();

    public boolean hasAsk() {
        return ask;
    }

    public boolean hasBid() {
        return bid;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }
}
