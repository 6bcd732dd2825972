/*
 * Chain action that selects the host's close state, deselects its open state, and then tells the
 * host that the open/close choice changed.
 */
package feature.crossentry;

import java.awt.event.ActionEvent;

class CrossCloseAction extends trader.action.ChainAction{

    final CrossEntryHost owner;

    CrossCloseAction(CrossEntryHost w, String text) {
        super(text);
        this.owner = w;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
		CrossEntryHost.getCloseState(owner).setSelected(true);
		CrossEntryHost.getOpenState(owner).setSelected(false);
        owner.onOpenCloseChanged();
    }

}
