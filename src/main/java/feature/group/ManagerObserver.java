/*
 * Group listener that GroupMinimizeManager attaches to each registered window. It passes every
 * group change straight to that manager's changeGroup.
 */
package feature.group;

import belvalio.WindowGroup;

class ManagerObserver implements GroupListener {

    final GroupMinimizeManager outer;

    ManagerObserver(GroupMinimizeManager manager) {
        this.outer = manager;
    }

    @Override
    public void groupChanged(GroupEvent source, WindowGroup oldGroup, WindowGroup newGroup) {
        GroupMinimizeManager.forwardGroupChange(this.outer, source, oldGroup, newGroup);
    }

}
