/*
 * Collects each selection event handed to open in a list, in call order, keeping duplicates.
 */
package jclient;

import java.util.ArrayList;
import java.util.List;
import pelbetec.selection.SelectionEvent;

public class LineupLauncher {
    private final List<Object> openRequests = new ArrayList<>();

    public void open(SelectionEvent selectionEvent) {
        openRequests.add(selectionEvent);
    }
}
