/*
 * Listener that reacts to order ticket tab events according to the event kind. One kind resyncs
 * the panel from its order and refreshes the view. Two kinds refresh the order editor and the
 * buttons. Two more update only the buttons.
 */
package trader.permticket.embed;

import veldaren.wintab.TabEvent;

class TabEventHandler implements ModelChangeListener {

        final OrderTicketPanel panel;

        TabEventHandler(final OrderTicketPanel orderTicketPanel) {
            panel = orderTicketPanel;
        }

        @Override
        public void handleTabEvent(TabEvent tabEvent) {
            // The kind's ordinal is mapped through TicketEventSwitch.CASES to the cases below; any other value does
            // nothing.
            int i = TicketEventSwitch.CASES[((TicketEvent) tabEvent).getType().ordinal()];
            switch (i) {
            case 1:
                OrderTicketPanel.syncFromOrder(panel);
                OrderTicketPanel.refreshView(panel);
                break;


            case 2:
            case 3:
                OrderTicketPanel.getOrderEditor(panel).refresh();
                OrderTicketPanel.updateButtons(panel);
                break;

            case 4:
            case 5:
                OrderTicketPanel.updateButtons(panel);
                break;
            }
        }
    }
