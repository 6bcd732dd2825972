package jclient.record;

import java.util.Map;

/**
 * The fields of a market record that its ticks fill (by tick id), to read and to set as if the feed
 * had brought them. An unset int reads Integer.MAX_VALUE, an unset double Double.MAX_VALUE.
 */
public class RecordFields {
    static final int LAST_SIZE = 5;
    static final int VOLUME = 8;
    /** The count of trade ticks, kept beside the feed's fields under an id no tick uses. */
    static final int TICK_COUNT = -1;

    private final Map<Integer, String> values;

    public RecordFields(Map<Integer, String> values) {
        this.values = values;
    }

    public int getLastSize() {
        return (int) Math.min(Integer.MAX_VALUE, number(LAST_SIZE, Integer.MAX_VALUE));
    }

    public void setLastSize(int size) {
        values.put(LAST_SIZE, String.valueOf(size));
    }

    public int getVolume() {
        return (int) Math.min(Integer.MAX_VALUE, number(VOLUME, Integer.MAX_VALUE));
    }

    public void setVolume(int volume) {
        values.put(VOLUME, String.valueOf(volume));
    }

    public double getTickCount() {
        return number(TICK_COUNT, Double.MAX_VALUE);
    }

    public void setTickCount(double count) {
        values.put(TICK_COUNT, String.valueOf(count));
    }

    private double number(int id, double unset) {
        String value = values.get(id);
        try {
            return value == null ? unset : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return unset;
        }
    }
}
