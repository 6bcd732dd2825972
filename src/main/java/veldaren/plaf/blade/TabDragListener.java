/*
 * Mouse handler for one BladeTab that tracks presses and turns drags into owner events. A press
 * stores the point and sets the pressed state. A drag reaches the owning BladeTabs' onMouseEvent
 * only when BladeTab.shouldDrag allows it, and that check is made only when flags is 0.
 */
package veldaren.plaf.blade;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TabDragListener extends MouseAdapter
{
	final BladeTab tab;

	TabDragListener(final BladeTab tab)
	{
		this.tab = tab;
	}

	@Override
	public void mouseDragged(final MouseEvent mouseEvent)
	{
		if (BladeTabs.flags == 0)
		{
			if (!BladeTab.shouldDrag(this.tab, mouseEvent))
			{
				return;
			}
		}
		BladeTab.getOwner(this.tab).onMouseEvent(mouseEvent);
	}

	@Override
	public void mouseReleased(final MouseEvent mouseEvent)
	{
		// Release clears the press state and ends dragging.
		BladeTab.setPressPoint(this.tab, null);
		BladeTab.setPressed(this.tab, false);
		this.tab.dragging = false;
		this.tab.repaint();
	}

	@Override
	public void mousePressed(final MouseEvent mouseEvent)
	{
		BladeTab.setPressPoint(this.tab, mouseEvent.getPoint());
		BladeTab.setPressed(this.tab, true);
	}
}
