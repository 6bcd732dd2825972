/*
 * Flags telling whether a contract's futures data and snapshot came, and whether the snapshot is
 * complete. Each flag starts false.
 */
package jclient.record;

public class FuturesData {
    private boolean data;
    private boolean snapshotComplete;
    private boolean snapshotReceived;

    public boolean hasData() {
        return data;
    }

    public boolean isSnapshotComplete() {
        return snapshotComplete;
    }

    public boolean isSnapshotReceived() {
        return snapshotReceived;
    }
}
