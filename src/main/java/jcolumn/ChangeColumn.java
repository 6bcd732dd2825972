package jcolumn;

import java.awt.Color;

import javax.swing.JComponent;

import jclient.QuoteColors;
import jclient.TopView;

/**
 * The colours of a price by its change from the close: the up colour on a rise, the down colour on
 * a fall, grey when unchanged or not known; frozen quotes are dimmed.
 */
public class ChangeColumn {
	private static final QuoteColors COLORS = new QuoteColors();

	/** Gives the component the background of the change, with white text. */
	public static void applyColors(double change, JComponent component, TopView view) {
		Color background = change == Double.MAX_VALUE || change == 0 ? Color.GRAY
				: change > 0 ? COLORS.getUpColor().getColor() : COLORS.getDownColor().getColor();
		if (view != TopView.REGULAR) {
			background = background.brighter();
		}
		component.setBackground(background);
		component.setForeground(Color.WHITE);
	}
}
