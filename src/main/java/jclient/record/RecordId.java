package jclient.record;

/**
 * The id of one of the records that a listener is told about, by its position.
 */
public final class RecordId {
    private final int position;

    RecordId(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public String toString() {
        return "record " + position;
    }
}
