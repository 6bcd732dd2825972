/*
 * Turns each resize of the watched component into a trigger of the table view's resize update,
 * instead of acting directly.
 */
package feature.rss.newswire;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeListener extends ComponentAdapter {

	final NewswireTableView owner;
	
	ResizeListener(NewswireTableView owner) {
		this.owner = owner;
	}

	@Override
	public void componentResized(ComponentEvent e){
		NewswireTableView.getResizeUpdate(owner).trigger();
	}
}
