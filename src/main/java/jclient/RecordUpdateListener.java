/*
 * Appends each owner passed to recordUpdated to a list, in call order, duplicates included.
 */
package jclient;

import java.util.ArrayList;
import java.util.List;

public class RecordUpdateListener {
    private final List<Object> recordUpdatedRequests = new ArrayList<>();

    public void recordUpdated(Object owner) {
        recordUpdatedRequests.add(owner);
    }
}
