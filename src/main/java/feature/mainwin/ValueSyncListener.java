package feature.mainwin;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import trader.common.WindowGroupHolder;

class ValueSyncListener implements ChangeListener {

    final WindowGroupHolder target;
    final SearchPanel owner;

    ValueSyncListener(SearchPanel panel, WindowGroupHolder holder) {
        owner = panel;
        target = holder;
    }

    @Override
    public void stateChanged(ChangeEvent event) {

        var tc =ToolbarPanel.getChangeTarget(owner.owner);
        // With checkMode 0, nothing is set when the change target already holds the same group
        // (same reference).
        if(ToolbarType.checkMode == 0 && tc.getWindowGroup()==target.getWindowGroup())return;

        var target = ToolbarPanel.getChangeTarget(owner.owner);
        // The target's group is copied onto the change target.
        target.setWindowGroup(this.target.getWindowGroup());
    }

}
