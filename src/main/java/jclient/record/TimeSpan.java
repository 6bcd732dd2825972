package jclient.record;

/**
 * A period that sort data is asked for: from a start time (ms since the epoch) for a length in ms.
 * DEFAULT asks for the data as it stands.
 */
public class TimeSpan implements DataRecord {

    public static final TimeSpan DEFAULT = new TimeSpan(0, 0);

    private final long start;
    private final int length;

    public TimeSpan(long start, int length) {
        this.start = start;
        this.length = length;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TimeSpan && ((TimeSpan) o).start == start && ((TimeSpan) o).length == length;
    }

    @Override
    public int hashCode() {
        return (int) (start ^ (start >>> 32)) * 31 + length;
    }

    @Override
    public String toString() {
        return "TimeSpan[" + start + "+" + length + "ms]";
    }
}
