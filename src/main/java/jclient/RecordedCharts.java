/*
 * Reports the count of entries held in its private list.
 */
package jclient;

import java.util.ArrayList;
import java.util.List;

public class RecordedCharts {
    private final List<Object> items = new ArrayList<>();

    public int size() {
        return items.size();
    }
}
