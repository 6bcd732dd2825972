package feature.spreadbuilder.ui;

import feature.group.GroupEvent;
import feature.group.GroupListener;

import belvalio.WindowGroup;

/**
 * Hands the selections made in the spread builder tab's group on to the tab.
 */
class SpreadGroupListener implements GroupListener {

    final SpreadBuilderTab tab;
    final WindowGroup group;

    /** @param group the group whose selections the tab takes; null for every group */
    SpreadGroupListener(SpreadBuilderTab tab, WindowGroup group) {
        this.tab = tab;
        this.group = group;
    }

    @Override
    public WindowGroup getWindowGroup() {
        return group;
    }

    @Override
    public void onGroupChanged(GroupEvent event) {
        tab.onGroupChanged(event);
    }
}
