package feature.spreadbuilder.ui;

import java.awt.event.ActionEvent;

import trader.action.ChainAction;

/**
 * The submit button of the detailed spread builder panel: sends the order of the legs.
 */
class OrderButtonAction extends ChainAction {

    final DetailedSpreadBuilderPanel owner;

    OrderButtonAction(DetailedSpreadBuilderPanel owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // the button takes no focus: the order row's fields give up what they show only when asked
        if (!DetailedSpreadBuilderPanel.getOrderTable(owner).commitEdits()) {
            return;
        }
        owner.getSpreadBuilder().submit();
        // the order as sent is what the button compares the builder's details with from now
        owner.getOrderController().onModelChanged(owner.getSpreadBuilder().getOrder());
    }
}
