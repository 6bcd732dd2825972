package obtator.jutils;

/**
 * Where a tool writes its result lines, e.g. the output area of the hotkey action console.
 */
public interface MessageSink {
    void write(String message);

    /** False when nobody reads what is written. */
    boolean isActive();
}
