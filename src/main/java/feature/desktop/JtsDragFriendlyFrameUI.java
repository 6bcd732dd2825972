package feature.desktop;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JInternalFrame;
import javax.swing.plaf.basic.BasicInternalFrameUI;

/**
 * Internal frame look that also lets the user move the frame by dragging its edge, not only its
 * title bar.
 */
public class JtsDragFriendlyFrameUI extends BasicInternalFrameUI {

	private final MouseHandler mouseHandler = new MouseHandler();
	private DragFrameMouseListener dragListener;

	public JtsDragFriendlyFrameUI(JInternalFrame frame) {
		super(frame);
	}

	@Override
	protected void installListeners() {
		super.installListeners();
		dragListener = new DragFrameMouseListener(this);
		frame.addMouseListener(dragListener);
		frame.addMouseMotionListener(dragListener);
	}

	@Override
	protected void uninstallListeners() {
		if (dragListener != null) {
			frame.removeMouseListener(dragListener);
			frame.removeMouseMotionListener(dragListener);
			dragListener = null;
		}
		super.uninstallListeners();
	}

	static MouseHandler getMouseHandler(JtsDragFriendlyFrameUI ui) {
		return ui.mouseHandler;
	}

	/** Moves the frame by the distance the mouse was dragged since it was pressed. */
	final class MouseHandler {
		/** Where the mouse was pressed, in the frame; null while no drag is going on. */
		private Point pressedAt;

		void handle(MouseEvent e) {
			switch (e.getID()) {
			case MouseEvent.MOUSE_PRESSED:
				pressedAt = frame.isMaximum() ? null : e.getPoint();
				break;
			case MouseEvent.MOUSE_DRAGGED:
				if (pressedAt != null) {
					frame.setLocation(frame.getX() + e.getX() - pressedAt.x, frame.getY() + e.getY() - pressedAt.y);
				}
				break;
			case MouseEvent.MOUSE_RELEASED:
				pressedAt = null;
				break;
			default:
				break;
			}
		}
	}
}
