package veldaren;

import java.awt.event.InputEvent;

/**
 * Helpers for input events.
 */
public final class EventUtils {

    private EventUtils() {
    }

    /** Marks the event as handled, so that the components it passes on to leave it alone. */
    public static void markHandled(InputEvent e) {
        e.consume();
    }
}
