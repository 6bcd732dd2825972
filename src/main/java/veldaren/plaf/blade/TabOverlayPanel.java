/*
 * Transparent panel owned by one BladeTabs that receives its own mouse and motion events through a
 * MouseForwarder and passes them on to the window's root pane. handleMouse converts the point to
 * root pane coordinates, hides the panel and redispatches the event through EventRedispatcher.
 * With flags 0 it also queues a prompt relayout via showOverlay(true) and drops events that lie
 * above the root pane.
 */
package veldaren.plaf.blade;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

import qmor.EventRedispatcher;

class TabOverlayPanel extends JPanel
{
	private final MouseAdapter mouseListener = new MouseForwarder(this);
	
	final BladeTabs tabs;

	TabOverlayPanel(final BladeTabs me)
	{
		this.tabs = me;
		this.setVisible(true);
		this.setOpaque(false);
		this.addMouseListener(this.mouseListener);
		this.addMouseMotionListener(this.mouseListener);
	}

	private void handleMouse(final MouseEvent forMe)
	{
		int flag = BladeTabs.flags;
		TabOverlayPanel foo = this;
		
		Point p = forMe.getPoint();
		// The panel must sit under a RootPaneContainer; after conversion, y < 0 means the point is
		// above the root pane's top.
		final RootPaneContainer ancestorOfClass = (RootPaneContainer)SwingUtilities.getAncestorOfClass(RootPaneContainer.class, foo);
		final JRootPane rootPane = ancestorOfClass.getRootPane();
		final Point convertPoint = SwingUtilities.convertPoint(foo, p, rootPane);
		
		// Hidden before the event is passed on, and it stays hidden until something shows it
		// again.
		foo.setVisible(false);
		if (flag == 0)
		{
			if (convertPoint.y < 0)
			{
				this.tabs.showOverlay(true);
				if (flag == 0)
				{
					return;
				}
			}
			this.tabs.showOverlay(true);
		}
		EventRedispatcher.redispatch(rootPane, forMe);
	}

	/**
	 * Package entry point to the private handler.
	 */
	static void handleMouse(final TabOverlayPanel me, final MouseEvent mouseEvent)
	{
		me.handleMouse(mouseEvent);
	}
}
