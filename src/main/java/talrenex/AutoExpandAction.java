/*
 * A named UI action that forwards to the owning window's onAutoExpand handler when performed; the
 * event itself is ignored.
 */
package talrenex;

import java.awt.event.ActionEvent;

import trader.action.NamedAction;

class AutoExpandAction extends NamedAction {
    final TradeWindow window;

    AutoExpandAction(TradeWindow window, String name) {
        super(name);
        this.window = window;
    }

    @Override
    public void perform(ActionEvent evt) {
        this.window.onAutoExpand();
    }
}
