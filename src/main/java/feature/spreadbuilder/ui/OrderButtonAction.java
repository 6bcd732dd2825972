package feature.spreadbuilder.ui;

import java.awt.event.ActionEvent;

import jclient.AppContext;
import jclient.OrderObservable;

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
        // the button takes no focus: the order row's fields give up what they show only when asked;
        // a new limit so given to a working order goes out at once with its pacer (Order.setLimitPrice),
        // which is this click's change: it is not sent again
        OrderObservable.LimitWatch paced = new OrderObservable.LimitWatch();
        AppContext.getInstance().getOrderObservable().addObserver(paced);
        boolean committed = owner.commitEdits();
        AppContext.getInstance().getOrderObservable().removeObserver(paced);
        if (!committed) {
            return;
        }
        if (!paced.isChanged()) {
            owner.getSpreadBuilder().submit();
        }
        // the order as sent is what the button compares the builder's details with from now
        owner.getOrderController().onModelChanged(owner.getSpreadBuilder().getOrder());
    }
}
