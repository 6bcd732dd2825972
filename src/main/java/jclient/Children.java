package jclient;

import java.util.ArrayList;
import java.util.List;

public class Children {
    private final List<Object> items = new ArrayList<>();

    public TableRow get(int currentPos) {
        return (TableRow) items.get(currentPos);
    }

    public int size() {
        return items.size();
    }
}
