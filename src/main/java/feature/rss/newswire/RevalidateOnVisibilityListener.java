/*
 * Show and hide events each call revalidate on the panel, while move and resize events do nothing,
 * so only visibility changes of the watched component lead to a new layout.
 */
package feature.rss.newswire;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/**
 * Revalidates the panel when a watched component is shown or hidden.
 */
class RevalidateOnVisibilityListener implements ComponentListener {
	
	final NewswireContentPanel panel;
	
	RevalidateOnVisibilityListener(NewswireContentPanel panel) {
		this.panel = panel;
	}

	@Override public void componentHidden(ComponentEvent e) {panel.revalidate();}
	@Override public void componentMoved(ComponentEvent e) {}
	@Override public void componentResized(ComponentEvent e) {}
	@Override public void componentShown(ComponentEvent e) {panel.revalidate();}
}
