package feature.optionchain.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Carries out the buttons of the chain's side panel on the chain.
 */
class SidePanelListener implements ActionListener {

	final OptionChainPanel owner;

	SidePanelListener(OptionChainPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (OptionChainSidePanel.REFRESH.equals(e.getActionCommand())) {
			owner.refreshChain();
		} else if (OptionChainSidePanel.VOLATILITY.equals(e.getActionCommand())) {
			owner.onVolatilityToggle();
		}
	}
}
