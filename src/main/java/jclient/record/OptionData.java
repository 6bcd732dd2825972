package jclient.record;

/**
 * The option data of a contract: whether its snapshot has come in, complete, and with data.
 */
public class OptionData {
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
