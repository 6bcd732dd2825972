package pelbetec;

import java.awt.event.MouseEvent;

/**
 * A mouse event over a hotkey zone of a table cell, such as the bid or the ask half of a price
 * cell: the event as it came, with the id of the zone it hit.
 */
public class HotkeyMouseEvent extends MouseEvent {

	private final int zone;

	public HotkeyMouseEvent(MouseEvent e, int zone) {
		super(e.getComponent(), e.getID(), e.getWhen(), e.getModifiersEx(), e.getX(), e.getY(), e.getXOnScreen(),
				e.getYOnScreen(), e.getClickCount(), e.isPopupTrigger(), e.getButton());
		this.zone = zone;
	}

	/** The id of the zone hit: the column id of the half of the cell under the mouse. */
	public int getZone() {
		return zone;
	}
}
