/*
 * Holds a contract's feed and queues fetch callbacks until setFeed brings a non-null feed. setFeed
 * then runs the queued callbacks in arrival order, and later fetches run at once. refresh only
 * counts its calls.
 */
package jclient;

import java.util.ArrayList;
import java.util.List;

import jalrotor.models.Callback;

public class ContractEntry {
    private Feed feed;
    private int refreshCount;
    private boolean feedFlag;
    private final List<Callback<ContractEntry>> fetches = new ArrayList<>();

    public Feed getFeed() {
        return feed;
    }

    public void refresh() {
        refreshCount++;
    }

    public void setFeed(Feed feed, boolean flag) {
        this.feed = feed;
        this.feedFlag = flag;
        // A null feed leaves queued callbacks waiting for a later non-null one.
        if (feed != null) {
            // Copying and clearing before running lets a callback that fetches again run directly,
            // without altering the list being looped over.
            List<Callback<ContractEntry>> ready = new ArrayList<>(fetches);
            fetches.clear();
            for (Callback<ContractEntry> callback : ready) {
                callback.execute(this);
            }
        }
    }

    /** Hands the entry to the callback once its feed is known: now, if it already is. */
    public void fetch(Callback<ContractEntry> callback) {
        if (feed != null) {
            callback.execute(this);
        } else {
            fetches.add(callback);
        }
    }
}
