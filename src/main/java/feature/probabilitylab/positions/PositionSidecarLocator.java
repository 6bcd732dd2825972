/*
 * Places and sizes the positions sidecar beside an anchor component. The anchor's screen position
 * picks the side: right when there is no room to the left on the anchor's monitor, left otherwise.
 * initialPoint then offsets from the anchor's edge on that side. getSize pads the content's
 * preferred size for the rounded frame and the side pointer, and clampToScreen returns the point
 * unchanged.
 */
package feature.probabilitylab.positions;

import feature.spreadbuilder.ui.SpreadSidecar;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import veldaren.sidecar.SidecarDialog;
import veldaren.sidecar.SidecarDisplayMode;
import veldaren.sidecar.SidecarSideLocation;

import trader.workspace.predefined.MonitorManager;

final class PositionSidecarLocator extends SpreadSidecar
{
	private JComponent anchor;
	private Integer verticalOffset;

	protected void setAnchor(final JComponent newAnchor)
	{
		anchor = newAnchor;
		// The anchor may carry a vertical offset under the V_OFFSET client property. Without one,
		// getPanelHeight falls back to 70.
		verticalOffset = (Integer) anchor.getClientProperty(ProbabilityPositionsSidecar.V_OFFSET);
	}

	@Override
	public int getPanelHeight(final SidecarDialog sidecarDialog)
	{
		Integer offset = verticalOffset;
		if (!ProbabilityPositionsView.debugFlag)
		{
			if (offset == null)
			{
				return 70;
			}
			offset = verticalOffset;
		}
		return offset;
	}

	@Override
	public Dimension getSize(final SidecarDialog dialog)
	{
		int panelHeight = getVerticalInset();
		int cornerRadius = dialog.getCornerRadius() + 3;
		int verticalPadding = 6;
		int wOffset = getHorizontalInset();
		final Dimension d = dialog.getContentPane().getPreferredSize();
		// Example: content of 200x100 with a corner radius of 5 gives a height of 100 + 8 + 6 + 0
		// = 114 and a width of 200 + 13 plus the pointer height.
		d.height += cornerRadius + verticalPadding + panelHeight;
		d.width += 13;
		d.width += wOffset;
		return d;
	}

	@Override
	protected SidecarSideLocation defaultLocation(final SidecarDialog dialog)
	{
		final Point screenPoint = new Point(0, 0);
		SwingUtilities.convertPointToScreen(screenPoint, anchor);

		int minOutRight = MonitorManager.getInstance().getMonitorFor(new Rectangle(screenPoint)).getOrigin().x;
		int maxRight = screenPoint.x - dialog.getWidth();
		// Example: monitor origin x 0, anchor at x 300 and a dialog 350 wide give 300 - 350 = -50,
		// which is below 0, so the dialog goes right.
		return maxRight < minOutRight ? SidecarSideLocation.RIGHT : SidecarSideLocation.LEFT;
	}

	@Override
	public Point initialPoint(final SidecarDialog dialog)
	{
		final Point initAt = new Point(0, 0);
		SwingUtilities.convertPointToScreen(initAt, anchor);
		SidecarSideLocation location = getSideLocation(dialog);
		if (ProbabilityPositionsView.debugFlag || location != SidecarSideLocation.LEFT)
		{
			initAt.x += anchor.getWidth() - 10;
		}
		else
		{
			// On the left, the dialog's right edge sits 10 pixels short of the anchor. Otherwise
			// the dialog starts 10 pixels inside the anchor's right edge. Either way it is raised
			// 20 pixels.
			initAt.x -= dialog.getWidth() + 10;
		}
		initAt.y -= 20;
		return initAt;
	}

	/** The side of the anchor the dialog shows on. */
	private SidecarSideLocation getSideLocation(final SidecarDialog dialog)
	{
		return getLocation(dialog);
	}

	/** The dialog shows left or right of its anchor, so its pointer takes no height. */
	private int getVerticalInset()
	{
		return 0;
	}

	/** The room the pointer takes beside the panel. */
	private int getHorizontalInset()
	{
		return getPointerHeight();
	}

	PositionSidecarLocator(final Window parent, final JComponent anchor)
	{
		super(SidecarDisplayMode.getDefaultMode(parent), parent);
		setAnchor(anchor);
	}

	@Override
	public Point clampToScreen(final SidecarDialog dialog, final Point fixAt)
	{
		return fixAt;
	}

}
