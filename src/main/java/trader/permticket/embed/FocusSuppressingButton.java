/*
 * Action button for the order ticket that sets the SUPPRESS_FOCUS_EFFECT client property.
 */
package trader.permticket.embed;

import javax.swing.Action;

import veldaren.ActionButton;

class FocusSuppressingButton extends ActionButton {

    final OrderTicketPanel panel;

    FocusSuppressingButton(OrderTicketPanel orderTicketPanel, Action action) {
        super(action);
        panel = orderTicketPanel;
    }

    @Override
    protected void initAppearance() {
        // The property is put before super.initAppearance, so it is already present while that
        // method runs.
        putClientProperty("SUPPRESS_FOCUS_EFFECT", Boolean.TRUE);
        super.initAppearance();
    }
}
