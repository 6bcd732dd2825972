package jclient.record;

/**
 * The short credit data of a contract: whether its snapshot has come in, complete, and with data.
 */
public class ShortCreditData {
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
