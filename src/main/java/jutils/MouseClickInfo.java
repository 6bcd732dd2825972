package jutils;

import java.awt.event.MouseEvent;

/**
 * Posted on the event bus when a detailed tooltip is built for the place of a mouse event, so that
 * listeners know where the mouse rests.
 */
public class MouseClickInfo {

    private final MouseEvent event;
    private final boolean click;

    public MouseClickInfo(MouseEvent event, boolean click) {
        this.event = event;
        this.click = click;
    }

    public MouseEvent getEvent() {
        return event;
    }

    /** Whether the event was a click rather than a rest of the mouse. */
    public boolean isClick() {
        return click;
    }
}
