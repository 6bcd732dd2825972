/*
 * Asks the user for a market cap on the selected order and stores it on the order's attributes
 * before calling update. An empty answer clears the price to MarketCapPrice.UNSET. Text that fails
 * to parse is logged and leaves the order unchanged. Without a selected order nothing happens.
 */
package pelbetec.privatehk;

import jattrib.attribs.pricecap.MarketCapPrice;

import java.awt.Component;
import java.text.ParseException;

import jclient.Order;
import jclient.SettingsHolder;

import jutils.Dispatcher;

class SetMarketCapAction extends PrivateHotkeyAction {
    final ApplicationHub owner;

    SetMarketCapAction(final ApplicationHub manager, final String name) {
        super(name);
        this.owner = manager;
    }
    
    @Override
    public void execute(final SettingsHolder settingsHolder, final Component component) {
        final int flag = PrivateHotkeyAction.branchFlag;
        final Order order = pelbetec.selection.SelectionUtils.getSelectedOrder(component);
        if (order != null) {
            // Concatenating the current market cap with an empty string turns it into the dialog's
            // default text.
            final String input = Dispatcher.showInputDialog(settingsHolder.getFrame(), "Enter Market Cap", order.getAttributes().getMarketCap() + "");
            if (flag == 0 && Dispatcher.isEmpty(input)) {
                order.getAttributes().setMarketCapPrice(MarketCapPrice.UNSET);
                order.update();
                return;
            }
            try {
                // update runs only when parsing succeeds, because a ParseException skips it.
                order.getAttributes().setMarketCap(Dispatcher.parseDouble(input));
                order.update();
            }
            catch (ParseException ex) {
                Dispatcher.logError(ex);
            }
        }
    }
}
