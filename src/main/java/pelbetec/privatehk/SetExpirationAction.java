package pelbetec.privatehk;

import java.awt.Component;

import jclient.SelectedRowHolder;
import jclient.SettingsHolder;

/**
 * Console action of the hotkey action console: sets the expiry date (and time) of the active row's
 * contract to the maturity on the parameters line, read in the zone of the contract's hours (see
 * ExpirationSetter).
 */
class SetExpirationAction extends PrivateHotkeyAction {
    final ApplicationHub owner;

    SetExpirationAction(final ApplicationHub manager, final String name) {
        super(name);
        this.owner = manager;
    }

    /** The maturity typed on the parameters line. */
    String maturityText() {
        return getParameter().trim();
    }

    @Override
    public void perform(final SettingsHolder settingsHolder, final Component component) {
        final SelectedRowHolder holder = this.getClient().getSelectionTracker().getActiveRow();
        if (holder == null || holder.getRow() == null) {
            console().print("Please select one ticker row");
            return;
        }
        currentContext().getMarketData().getLiquidHours().request(holder.getRow().getContract(), new ExpirationSetter(this, holder.getRow().getContract()));
    }
}
