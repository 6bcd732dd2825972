/*
 * A chain action that hands its image key to the superclass and forwards every action event to the
 * delegate action its owning panel currently returns.
 */
package trader.permticket.embed;

import java.awt.event.ActionEvent;

import trader.action.ChainAction;

class ActionWrapper extends ChainAction {

    final ActionPanel owner;

    ActionWrapper(ActionPanel actionPanel, String imageKey) {
        super(imageKey);
        owner = actionPanel;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        ActionPanel.getDelegateAction(owner).actionPerformed(actionEvent);
    }
}
