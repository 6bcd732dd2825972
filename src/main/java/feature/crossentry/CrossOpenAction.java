/*
 * Chain action that selects the host's open state, deselects its close state, and then tells the
 * host that the open/close choice changed.
 */
package feature.crossentry;

import java.awt.event.ActionEvent;

class CrossOpenAction extends trader.action.ChainAction{

    final CrossEntryHost owner;

    CrossOpenAction(CrossEntryHost w, String text) {
        super(text);
        this.owner = w;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
		CrossEntryHost.getOpenState(owner).setSelected(true);
		CrossEntryHost.getCloseState(owner).setSelected(false);
        owner.onOpenCloseChanged();
    }

}
