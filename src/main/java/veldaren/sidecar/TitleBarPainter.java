/*
 * Paints the sidecar title bar as a rounded rectangle in the UIManager color
 * Sidecar.titleBackground, inset 3 pixels, leaving room for the pointer on the side the dialog
 * reports. The pointer outline is taken from the dialog's SidecarRootPane.
 */
package veldaren.sidecar;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import veldaren.sidecar.SidecarRootPane;
import jutils.UiColors;
import obtator.jutils.DebugFlags;

/**
 * 绘制带圆角的标题栏背景
 * */
public class TitleBarPainter extends SidecarRootPaneUI
{	
	public TitleBarPainter(SidecarDialog dialog) {
		super(dialog);
	}

	@Override
	public void paint(Graphics g, JComponent c)
	{
		boolean b = SidecarDialog.swapped;
		
		SidecarDialog w = (SidecarDialog) SwingUtilities.getWindowAncestor(c);

		Graphics2D g2=(Graphics2D)g;

		// With swapped false the arc is 18 when the display mode supports rounded corners and 0
		// otherwise; with swapped true it stays 1 or 0.
		int arc=w.getDisplayMode().supportsRoundedCorners()?1:0;
		if(!b) {
			arc = arc != 0 ? 18 : 0;
		}
		
		Object oldRenderingHint = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		
		g2.setColor(UiColors.BACKGROUND);
		
		int x = 0, y = 0;
		int width = c.getWidth();

		SidecarSideLocation side=w.getSide();
		int b1 = w.getSidecarModel().getPointerHeight();
		
		// 为指示箭头所在的一侧留出空间
		if (side == SidecarSideLocation.LEFT) {
			width -= b1;
		} else if(side==SidecarSideLocation.RIGHT) {
			x+=b1;
			width-=b1;
		} else if (side == SidecarSideLocation.BOTTOM) {
			y += b1;
		}
		
		g2.setColor(UIManager.getColor("Sidecar.titleBackground"));

		// The round rectangle gives the rounded top corners; the plain rectangle, starting arc
		// pixels lower, squares off the bottom ones. With arc 18 the corner arc is 13 and the
		// square fill starts at y + 21.
		g2.fillRoundRect(x + 3, y + 3, width - 6, getTitleHeight() - 6, arc - 5, arc - 5);
		g2.fillRect(x + 3, y + 3 + arc, width - 6, getTitleHeight() - 6 - arc);
		
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldRenderingHint);
		
		// With DebugFlags.enabled set, every paint flips the shared SidecarDialog.swapped flag,
		// changing the branch taken by every painter and listener that reads it.
		if(DebugFlags.enabled) {
			SidecarDialog.swapped = !b;
		}
	}

	@Override
	public Polygon getPointerPolygon(SidecarDialog w)
	{
		return ((SidecarRootPane)w.getRootPane()).getPointerPolygon(w);
	}
}
