/*
 * Scrolls a scroll pane so that a rectangle in its view's coordinates becomes visible.
 */
package feature.font;

import java.awt.Rectangle;

import javax.swing.JScrollPane;

class ScrollRectTask implements Runnable {
	final JScrollPane p;
	final Rectangle bounds;

	ScrollRectTask(OpenSettingsAction op, JScrollPane p, Rectangle bounds) {
		this.p = p;
		this.bounds = bounds;
	}

	@Override
	public void run() {
		Rectangle r = new Rectangle(bounds);
		// The viewport scrolls in its own coordinates, so the view position is subtracted: y 500
		// with the view at y 300 gives 200.
		r.translate(-p.getViewport().getViewPosition().x, -p.getViewport().getViewPosition().y);
		p.getViewport().scrollRectToVisible(r);
	}
}
