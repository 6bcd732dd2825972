package portfolio.model;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** A change of the chosen accounts lets the wizard's buttons follow. */
class AccountSelectionListener implements ListSelectionListener {
	final AccountSelectionPage page;
	final PositionsTransferWizard wizard;

	AccountSelectionListener(AccountSelectionPage page, PositionsTransferWizard wizard) {
		this.page = page;
		this.wizard = wizard;
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		if (!e.getValueIsAdjusting()) {
			wizard.updateState();
		}
	}
}
