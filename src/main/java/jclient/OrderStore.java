package jclient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OrderStore {
    private History history;
    private Links links;
    private final List<Order> selectItems = new ArrayList<>();

    public History getHistory() {
        if (history == null) {
            history = new History();
        }
        return history;
    }

    public Links getLinks() {
        if (links == null) {
            links = new Links();
        }
        return links;
    }

    public Iterator<Order> select(Object filter) {
        return selectItems.iterator();
    }
}
