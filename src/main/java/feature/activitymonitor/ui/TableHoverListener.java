/*
 * Forwards press, release, enter and exit mouse events to the header panel's handlers, but only
 * while that panel's button is enabled. While it is disabled, every such event is dropped.
 */
package feature.activitymonitor.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TableHoverListener extends MouseAdapter
{
	final ColumnHeaderPanel owner;

	TableHoverListener(ColumnHeaderPanel owner)
	{
		this.owner = owner;
	}

	public void mousePressed(MouseEvent e)
	{
		if (ColumnHeaderPanel.getButton(this.owner).isEnabled())
			ColumnHeaderPanel.handlePress(this.owner);
	}

	public void mouseReleased(MouseEvent e)
	{
		// Unlike the other three handlers, the release handler also receives the mouse event.
		if (ColumnHeaderPanel.getButton(this.owner).isEnabled())
			ColumnHeaderPanel.handleRelease(this.owner, e);
	}

	public void mouseEntered(MouseEvent e)
	{
		if (ColumnHeaderPanel.getButton(this.owner).isEnabled())
			ColumnHeaderPanel.handleEnter(this.owner);
	}

	public void mouseExited(MouseEvent e)
	{
		if (ColumnHeaderPanel.getButton(this.owner).isEnabled())
			ColumnHeaderPanel.handleExit(this.owner);
	}
}
