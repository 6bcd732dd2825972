package feature.probabilitylab;

import java.awt.Color;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboBoxUI;

import veldaren.SmartComboBox;

/**
 * The chart tab of the probability lab.
 */
public final class ProbabilityLabChartTabable {

	private ProbabilityLabChartTabable() {
	}

	/**
	 * The look of the lab's combos on its dark panels: the combo's base color behind white text.
	 * refresh takes up the base color again, after the combo's choices or its panel changed.
	 */
	public static class SmartBladeComboUI extends BasicComboBoxUI {

		@Override
		protected void installDefaults() {
			super.installDefaults();
			refresh();
		}

		public void refresh() {
			JComboBox<?> box = comboBox;
			if (box == null) {
				return;
			}
			Color base = box instanceof SmartComboBox ? ((SmartComboBox<?>) box).getBaseColor() : box.getBackground();
			box.setBackground(base);
			box.setForeground(Color.WHITE);
			box.repaint();
		}
	}
}
