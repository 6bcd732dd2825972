/*
 * Starts a derivative scan limited to the SMART exchange column. It sends request 756733 through
 * the owning hub's requester and hands the reply to a DerivativeScanHandler, along with the filter
 * array and the time the request was made.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.SettingsHolder;

import pelbetec.HotkeyException;

import elrelin.ColumnIdEnum;

import feature.derivatives.ColumnFilter;
import feature.derivatives.DerivativeFilter;

class DerivativeScanAction extends PrivateHotkeyAction {
    /**
     * Hub whose requester carries the scan request.
     */
    final ApplicationHub owner;

    DerivativeScanAction(final ApplicationHub manager, final String name) {
        super(name);
        this.owner = manager;
    }
    
    @Override
    public void execute(final SettingsHolder settingsHolder, final Component component) throws HotkeyException {
        final DerivativeFilter[] array = { new ColumnFilter(ColumnIdEnum.EXCHANGE, "SMART") };
        // The time is taken just before the request and passed to the handler together with the
        // filter.
        final long currentTimeMillis = System.currentTimeMillis();
        ApplicationHub.getRequester(this.owner).request(756733, null, new DerivativeScanHandler(this, currentTimeMillis, array));
    }
}
