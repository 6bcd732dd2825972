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

	public void mouseReleased(MouseEvent e)
	{
		if (e.isPopupTrigger())
			OrdersActivityView.selectionTrackerOf(this.owner).showPopup(e);
	}
}
