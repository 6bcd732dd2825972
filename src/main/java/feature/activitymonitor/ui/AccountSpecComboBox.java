/*
 * Account selector that turns the selected combo item into an AccountSpec. Both change callbacks
 * are empty, so the selection only matters when getAccountSpec is called.
 */
package feature.activitymonitor.ui;

import jalrotor.AccountComboItem;
import jalrotor.AccountEvent;
import jalrotor.AccountNode;
import jalrotor.AccountSelectorBase;
import jalrotor.def.AccountSpec;

import jfa.groups.Group;

import feature.configure.AccountEntry;

class AccountSpecComboBox extends AccountSelectorBase {
    @Override
    protected void onAccountChanged(AccountEvent change) {
    }

    @Override
    protected void onItemChanged(AccountComboItem item) {
    }

    private AccountSpecComboBox() {
    }

    @Override
    public AccountSpec getAccountSpec() {
        boolean bypass = Flags.bypass;
        AccountComboItem item = getSelectedItem();
        // With nothing selected the DEFAULT spec is returned. While Flags.bypass is off, a Group
        // or AccountEntry value gives its name, an AccountNode gives its account's id, and any
        // other value gives the literal "All".
        AccountSpec accountSpec = item == null ? AccountSpec.DEFAULT :
                new AccountSpec(!bypass && item.getValue() instanceof Group ? ((Group) item.getValue()).getName() :
                        !bypass && item.getValue() instanceof AccountEntry ?
                        ((AccountEntry) item.getValue()).getName() : bypass || item.getValue() instanceof AccountNode ?
                        ((AccountNode) item.getValue()).getAccount().getId() : "All");
        return accountSpec;
    }

    /* synthetic */ AccountSpecComboBox(AccountSelectionPanel panel) {
        this();
    }
}
