package feature.optionhedger.rollover;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicTableHeaderUI;

/**
 * The look of the rollover table's header: the plain header, with the number of combos built so
 * far at its right end.
 */
class RolloverTableHeaderUI extends BasicTableHeaderUI {
	private final RolloverCustomUiTable owner;

	RolloverTableHeaderUI(RolloverCustomUiTable owner) {
		this.owner = owner;
	}

	@Override
	public void paint(Graphics g, JComponent c) {
		super.paint(g, c);
		int count = RolloverComboTracker.getCombos(owner.observer).size();
		if (count > 0) {
			String text = count + " combos";
			g.drawString(text, c.getWidth() - g.getFontMetrics().stringWidth(text) - 4, c.getHeight() - 4);
		}
	}
}
