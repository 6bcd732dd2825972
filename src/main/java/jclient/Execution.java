/*
 * Appends each execution passed to update to a private list, keeping duplicates.
 */
package jclient;

import java.util.ArrayList;
import java.util.List;

public class Execution {
    private final List<Object> updateRequests = new ArrayList<>();

    public void update(Execution execution) {
        updateRequests.add(execution);
    }
}
