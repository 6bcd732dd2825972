/*
 * A scroll pane with no border whose preferred height is capped at 300 pixels, while the width
 * stays as the superclass computes it.
 */
package veldaren;

import java.awt.Dimension;

import javax.swing.JScrollPane;
import javax.swing.border.Border;

class LimitedScrollPane extends JScrollPane {

	final LimitOwner owner;

	LimitedScrollPane(LimitOwner owner, int verticalScrollBarPolicy, int horizontalScrollBarPolicy) {
		super(verticalScrollBarPolicy, horizontalScrollBarPolicy);
		this.owner = owner;
	}
	
	@Override
	public Dimension getPreferredSize() {
		Dimension limitedDimension = new Dimension(
				super.getPreferredSize().width,
				super.getPreferredSize().height);

		// Example: a preferred size of 250x480 becomes 250x300, while 250x120 is returned
		// unchanged.
		if (limitedDimension.height > 300) {
			limitedDimension = new Dimension(limitedDimension.width, 300);
		}
		return limitedDimension;
	}

	@Override
	public Border getBorder() {
		return null;
	}

}
