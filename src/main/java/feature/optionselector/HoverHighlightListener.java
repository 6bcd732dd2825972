/*
 * Mouse handler that makes the label opaque while the pointer is over it and transparent after it
 * leaves, and passes presses to the label.
 */
package feature.optionselector;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HoverHighlightListener extends MouseAdapter {
	final ClickableLabel target;
	
	HoverHighlightListener(ClickableLabel label) {
		target = label;
	}
	
	@Override
	public void mouseEntered(MouseEvent e) {
		// Changing opacity affects only the next paint, so a repaint follows each toggle to show
		// the highlight at once.
		target.setOpaque(true);
		target.repaint();
		super.mouseEntered(e);
	}

	@Override
	public void mouseExited(MouseEvent e) {
		target.setOpaque(false);
		target.repaint();
		super.mouseExited(e);
	}

	@Override
	public void mousePressed(MouseEvent e) {
		target.
			onMousePressed();
		super.mousePressed(e);
	}
}
