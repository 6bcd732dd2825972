/*
 * Observer that moves keyboard focus on any notification, based on the panel's entry mode.
 * Interactive buy/sell mode focuses the interactive side button, toggle mode focuses the toggle
 * button, and every other mode focuses the first entry field.
 */
package trader.permticket.embed;

import java.util.Observable;
import java.util.Observer;

import trader.permticket.OrderEntryMode;

class FocusModeObserver implements Observer {

        final OrderEntryPanel panel;

        FocusModeObserver(OrderEntryPanel orderEntryPanel) {
            panel = orderEntryPanel;
        }

        @Override
        public void update(Observable observable, Object obj) {
            // The observable and its argument are ignored; only the current mode decides.
            if (OrderEntryPanel.getModeSettings(panel).getMode() == 
                    OrderEntryMode.MODE_3_BUY_SELL_INTERACTIVE) {
                
                OrderEntryPanel.getSideButtons(panel).getInteractiveButton().requestFocus();
                return;
            }
            if (OrderEntryPanel.getModeSettings(panel).getMode() == 
                    OrderEntryMode.MODE_2_BUY_SELL_TOGGLE) {
                
                OrderEntryPanel.getSideButtons(panel).getToggleButton().requestFocus();
                return;
            }
            OrderEntryPanel.getEntryFields(panel).getFirstField().requestFocus();
        }
    }
