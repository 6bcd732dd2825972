package feature.formatter;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Formats the bid and ask components of a quote: the bid to the right of its half, the ask to the
 * left, so that the two prices meet in the middle.
 */
public final class BidAskFormatter {

	private BidAskFormatter() {
	}

	/** Aligns the bid and the ask against each other. */
	public static void apply(Component bid, Component ask) {
		if (bid instanceof JLabel) {
			((JLabel) bid).setHorizontalAlignment(SwingConstants.RIGHT);
		}
		if (ask instanceof JLabel) {
			((JLabel) ask).setHorizontalAlignment(SwingConstants.LEFT);
		}
	}

	/** As apply, with a dash for a side that has no price. */
	public static void format(Component bid, Component ask) {
		apply(bid, ask);
		for (Component c : new Component[] { bid, ask }) {
			if (c instanceof JLabel && ((JLabel) c).getText().isEmpty()) {
				((JLabel) c).setText("-");
			}
		}
	}
}
