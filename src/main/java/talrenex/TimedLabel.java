/*
 * Immutable pairing of a long time value with a text label, both fixed at construction.
 */
package talrenex;

class TimedLabel {
    private final long time;
    private final String label;

    public long getTime() {
        return this.time;
    }

    public String getLabel() {
        return this.label;
    }

    public TimedLabel(long time, String label) {
        this.time = time;
        this.label = label;
    }
}
