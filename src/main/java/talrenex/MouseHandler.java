package talrenex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Listens for presses and releases and hands each to handleMouseEvent, which by default passes it to the event source. */
public class MouseHandler extends MouseAdapter {
	private final EventSource source;

	public MouseHandler(EventSource source) {
		this.source = source;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		handleMouseEvent(e);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		handleMouseEvent(e);
	}

	protected void handleMouseEvent(MouseEvent e) {
		source.dispatch(e);
	}
}
