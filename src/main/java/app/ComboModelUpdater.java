/*
 * Action listener that switches the target combo's model between the extended and basic item
 * lists, depending on whether the selector combo currently shows this listener's name.
 */
package app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;

import jutils.ChartUtils;

class ComboModelUpdater implements ActionListener {
	final String name;
	final PortfolioComboPanel host;

	ComboModelUpdater(PortfolioComboPanel panel, String name) {
		host = panel;
		this.name = name;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		if (ChartUtils.areEqual(name, (String)PortfolioComboPanel.getSelectorCombo(host).getSelectedItem())) {
			// Skips the rebuild when the target already holds at least the extended count, for
			// example 6 items against 6 extended items.
			if (PortfolioComboPanel.getTargetCombo(host).getModel().getSize() >= PortfolioComboPanel.getExtendedItems().length)
				return;

				PortfolioComboPanel.getTargetCombo(host).setModel(new DefaultComboBoxModel<>(PortfolioComboPanel.getExtendedItems()));
				return;
		} else
		if (PortfolioComboPanel.getTargetCombo(host).getModel().getSize() <= PortfolioComboPanel.getBasicItems().length)
			return;
		// Reached only when the name is not selected and the target holds more than the basic
		// count; for example, 6 items against 3 basic items are replaced.
		PortfolioComboPanel.getTargetCombo(host).setModel(new DefaultComboBoxModel<>(PortfolioComboPanel.getBasicItems()));
	}
}
