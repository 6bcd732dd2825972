package jutils;

import java.awt.event.MouseEvent;

/**
 * Where the mouse rests or clicks, posted on the user interface's event bus.
 */
public class MouseEventInfo extends MouseClickInfo {

	public MouseEventInfo(MouseEvent event, boolean click) {
		super(event, click);
	}
}
