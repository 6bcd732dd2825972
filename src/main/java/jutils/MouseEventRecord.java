package jutils;

import java.awt.event.MouseEvent;

/**
 * A use of the mouse that the mouse tracker records.
 */
public class MouseEventRecord extends MouseActivity {

	public MouseEventRecord(MouseEvent event, boolean click) {
		super(event, click);
	}
}
