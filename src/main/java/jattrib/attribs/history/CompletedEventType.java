package jattrib.attribs.history;

/** The kinds of event that end an order: the ones a history can be filtered by. */
public enum CompletedEventType {
    FILLED("Filled"), CANCELLED("Cancelled"), EXPIRED("Expired"), REJECTED("Rejected");

    /** The types a filter offers, in the order it lists them. */
    public static final CompletedEventType[] FILTER = values();

    private final String text;

    CompletedEventType(String text) {
        this.text = text;
    }

    /** The bit of the type in a filter mask. */
    public int mask() {
        return 1 << ordinal();
    }

    @Override
    public String toString() {
        return text;
    }
}
