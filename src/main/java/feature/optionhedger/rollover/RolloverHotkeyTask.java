/*
 * Builds a create-order action from the context's order request and runs it through the hotkey
 * handler for this combo. A RolloverOrderListener sets the order's quantity and account.
 */
package feature.optionhedger.rollover;

import jclient.Article;

import pelbetec.CreateOrderAction;

class RolloverHotkeyTask implements Runnable {

    final RolloverContext parent; // initialize in constructor
    final Article combo; // initialize in constructor


    RolloverHotkeyTask(RolloverContext parent, Article combo) {
        super();
        this.parent = parent;
        this.combo = combo;
    }


    @Override
    public void run() {
        CreateOrderAction action = RolloverPanel.createOrderAction(parent.owner.panel, parent.orderRequest);
        RolloverPanel.getHost(parent.owner.panel).getHotkeyHandler().executeOrder(action.getAction(), null, combo, new RolloverOrderListener(this));
    }
}
