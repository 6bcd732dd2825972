package feature.mainwin;

import belvalio.WindowGroup;

import trader.common.WindowGroupHolder;

import feature.group.GroupEvent;
import feature.group.GroupListener;

class GroupChangeListener implements GroupListener {

    final WindowGroupHolder target;
    final SearchPanel owner;

    GroupChangeListener(SearchPanel panel, WindowGroupHolder holder) {
        owner = panel;
        target = holder;
    }

    @Override
    public void groupChanged(GroupEvent event, WindowGroup group, WindowGroup newGroup) {
        // With checkMode 0, an identical group (same reference) is not set again; otherwise
        // newGroup is always written.
        if(ToolbarType.checkMode == 0 &&target.getWindowGroup()==newGroup)return;
        target.setWindowGroup(newGroup);
    }
}
