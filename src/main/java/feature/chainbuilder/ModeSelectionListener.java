package feature.chainbuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies the builder mode chosen in the filter panel's mode box.
 */
class ModeSelectionListener implements ActionListener {

	final OptionChainFilterPanel owner;

	ModeSelectionListener(OptionChainFilterPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		OptionChainFilterPanel.selectBuilderMode(owner);
	}
}
