/*
 * Writes primary and secondary ids onto the contract fields of the active row when that row is a
 * bond. With no selection, or a row that is not a bond, it prompts for a bond. An empty parameter
 * leaves the row untouched.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.SelectedRowHolder;
import jclient.SettingsHolder;
import jclient.QuoteRow;

import jutils.Dispatcher;

class SetBondIdsAction extends PrivateHotkeyAction {
    final ApplicationHub owner;

    SetBondIdsAction(final ApplicationHub manager, final String name) {
        super(name);
        this.owner = manager;
    }
    
    @Override
    public void execute(final SettingsHolder settingsHolder, final Component component) {
        final int flag = PrivateHotkeyAction.branchFlag;
        final SelectedRowHolder holder = this.getClient().getSelectionTracker().getActiveRow();
        QuoteRow row;
        if (flag == 0 && holder == null) {
            row = null;
        }
        else {
            row = holder.getRow();
        }
        if (flag == 0 && row == null) {
            this.getStatus().show("Please select a bond");
            return;
        }
        boolean valid = row.getContract().isBond();
        if (flag == 0) {
            if (!valid) {
                this.getStatus().show("Please select a bond");
                return;
            }
            // Once the row is confirmed as a bond, the same flag is reused to record whether a
            // parameter was given.
            valid = Dispatcher.isNotEmpty(this.getParameter());
        }
        if (!valid) {
            return;
        }
        // split with limit 0 drops trailing empty strings. So "A;" yields only A and sets the
        // secondary id to null, ";B" sets an empty primary id, and "A;B;C" ignores C.
        final String[] split = this.getParameter().split(";", 0);
        row.getContractFields().setPrimaryId((split.length > 0) ? split[0] : null);
        row.getContractFields().setSecondaryId((split.length > 1) ? split[1] : null);
        if (flag == 0) {
            return;
        }
        this.getStatus().show("Please select a bond");
    }
}
