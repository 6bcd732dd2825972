package feature.activitymonitor.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Popup trigger is checked on release, where some platforms report it.
 */
class PopupTriggerListener extends MouseAdapter
{
	final OrdersActivityView owner;

	PopupTriggerListener(OrdersActivityView owner)
	{
		this.owner = owner;
	}

	/** Where the platform's trigger is the press (as on X11), the menu shows on it. */
	public void mousePressed(MouseEvent e)
	{
		mouseReleased(e);
	}

	public void mouseReleased(MouseEvent e)
	{
		if (e.isPopupTrigger())
			OrdersActivityView.selectionTrackerOf(this.owner).showPopup(e);
	}
}
