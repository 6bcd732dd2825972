package feature.group;

import belvalio.WindowGroup;

/**
 * Forwards every group change on a window to the manager, so member counts and minimize flags stay
 * current.
 */
class ManagerObserver implements GroupListener {

    final WindowGroupManager2 outer;

    ManagerObserver(WindowGroupManager2 manager) {
        this.outer = manager;
    }

    @Override
    public void groupChanged(GroupEvent source, WindowGroup oldGroup, WindowGroup newGroup) {
        WindowGroupManager2.forwardGroupChange(this.outer, source, oldGroup, newGroup);
    }

}
