/*
 * Panel offering an exchange choice for option data, built from an ExchangeSelectionSetting. With
 * an empty item list it stays an empty panel without a combo; otherwise a labelled combo
 * preselects the setting's current choice. applySelection writes the combo's choice into the given
 * setting and then runs the change callback.
 */
package feature.volatilitylab.base;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import veldaren.ComboWrapper;

public class ExchangeSelectorPanel extends JPanel {
	private final trader.common.ui.SelectorComboBox exchangeSelector;
	private Runnable onChange;

	public ExchangeSelectorPanel(ExchangeSelectionSetting exchangeSelection, Runnable onChange) {
		this.onChange = onChange;
		// With no items, exchangeSelector stays null and applySelection returns without touching
		// the setting or running the callback.
		if (exchangeSelection.getItems().size() < 1) {
			exchangeSelector = null;
		} else {
			exchangeSelector = new trader.common.ui.SelectorComboBox(exchangeSelection.getItems());
			exchangeSelector.setSelectedItem(exchangeSelection.getSelected());
			ComboWrapper selectorCombo = new ComboWrapper<>(exchangeSelector);
			selectorCombo.putClientProperty("IgnoreDeepBg", Boolean.TRUE);
			selectorCombo.putClientProperty("DISABLE_FOCUS_GLOW", Boolean.TRUE);
			setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
			setBorder(BorderFactory.createEmptyBorder(15, 0, 5, 0));
			add(new trader.common.tag.TagLabel("Option_Exchange", ":"), "West");
			add(selectorCombo);
			add(Box.createHorizontalGlue());
		}
	}


	public void applySelection(ExchangeSelectionSetting exchangeSelection) {
		if (exchangeSelector == null) {
			return;
		}
		// The cast expects the combo's items to be Strings.
		exchangeSelection.setSelected((String)exchangeSelector.getSelectedItem());
		onChange.run();
	}
}
