package feature.rss.newswire;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

/**
 * Passes mouse wheel moves to the tooltip manager as mouse-moved events,
 * so the tooltip follows the wheel.
 */
class WheelTooltipForwarder implements MouseWheelListener {

	final NewswireTableView owner;
	
	WheelTooltipForwarder(NewswireTableView owner) {
		this.owner = owner;
	}

	@Override
	public void mouseWheelMoved(MouseWheelEvent e) {
		// Convert the wheel event point into the view's coordinates.
        Point pt = SwingUtilities.convertPoint( (Component)e.getSource(), e.getPoint(), NewswireTableView.getView(owner));        
        // A synthetic MOUSE_MOVED with no modifiers and no clicks, carrying the wheel event's
        // timestamp. The tooltip manager then reevaluates the tip for the point now under the
        // pointer.
        MouseEvent mousee = new MouseEvent( NewswireTableView.getView(owner), MouseEvent.MOUSE_MOVED, e.getWhen(), 0, pt.x, pt.y, 0, false);
        ToolTipManager.sharedInstance().mouseMoved(mousee); 			       
    }
}
