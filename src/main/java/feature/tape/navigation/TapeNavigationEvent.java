package feature.tape.navigation;

/** A change of how a time and sales tape is browsed. */
public class TapeNavigationEvent implements NavigationChange {

    /** What changed: the interval shown, the status line, or where the trades come from. */
    public enum EventType {
        TAPE_INTERVAL,
        STATUS_MESSAGE,
        DATA_SOURCE
    }

    private final EventType type;

    public TapeNavigationEvent(EventType type) {
        this.type = type;
    }

    public EventType getType() {
        return type;
    }
}
