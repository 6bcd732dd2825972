/*
 * Hover and click handling for a PopupTabButton and its BladeTabs: entering starts the hover
 * delay, leaving queues a delayed relayout through showOverlay(false), and releasing queues a
 * prompt one through showOverlay(true).
 */
package veldaren.plaf.blade;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TabMouseListener extends MouseAdapter
{
	final BladeTabs tabs;

	final PopupTabButton tabBar;

	TabMouseListener(final PopupTabButton popup, final BladeTabs ricenterTab)
	{
		this.tabBar = popup;
		this.tabs = ricenterTab;
	}

	@Override
	public void mouseEntered(final MouseEvent mouseEvent)
	{
		this.tabs.onHoverEnter();
	}

	@Override
	public void mouseExited(final MouseEvent mouseEvent)
	{
		this.tabs.showOverlay(false);
	}

	@Override
	public void mouseReleased(final MouseEvent mouseEvent)
	{
		final int flags = BladeTabs.flags;
		this.tabs.showOverlay(true);

		// With flags 0, a button that has a popup menu shows it at the mouse position and stops
		// there; otherwise onTabsSelected runs.
		if (flags == 0)
		{
			if (PopupTabButton.popupMenuOf(this.tabBar) != null)
			{
				PopupTabButton.popupMenuOf(this.tabBar).show(mouseEvent.getComponent(), mouseEvent.getX(), mouseEvent.getY());
				if (flags == 0)
				{
					return;
				}
			}
		}
		this.tabs.onTabsSelected();
	}
}
