package jutils;

import java.awt.event.MouseEvent;

/**
 * The user moved or used the mouse: posted on the event bus so that idle checks see activity.
 */
public class MouseActivity {

    private final MouseEvent event;
    private final boolean click;

    public MouseActivity(MouseEvent event, boolean click) {
        this.event = event;
        this.click = click;
    }

    public MouseEvent getEvent() {
        return event;
    }

}
