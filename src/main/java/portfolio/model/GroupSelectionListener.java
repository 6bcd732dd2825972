/*
 * Listens to the group list of an account selection page. When a selection settles on a Group, the
 * account list is refilled with the specs that AccountSelectionPage.specsFor gives for the group's
 * accounts, and every row is selected.
 */
package portfolio.model;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import jfa.groups.Group;

/** Choosing a group selects all its accounts in the account list. */
class GroupSelectionListener implements ListSelectionListener {
	final AccountSelectionPage page;
	final PositionsTransferWizard wizard;

	GroupSelectionListener(AccountSelectionPage page, PositionsTransferWizard wizard) {
		this.page = page;
		this.wizard = wizard;
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		// Skipping adjusting events leaves the account list alone while the user is still changing
		// the group selection.
		if (e.getValueIsAdjusting()) {
			return;
		}
		Object group = AccountSelectionPage.getGroupList(page).getSelectedValue();
		if (group instanceof Group) {
			AccountSelectionPage.getAccountList(page).setListData(
					AccountSelectionPage.specsFor(page, ((Group) group).getAccounts()));
			// Size minus one is the last index, so a group of three accounts selects rows 0 to 2.
			AccountSelectionPage.getAccountList(page).setSelectionInterval(0,
					AccountSelectionPage.getAccountList(page).getModel().getSize() - 1);
		}
	}
}
