package veldaren;

import java.awt.BorderLayout;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

/**
 * Puts the component of a {@link HierarchyComponent} in it while the panel sits in a dashboard
 * tab, and takes it out again when the panel is taken out.
 */
class DashboardHierarchyListener implements HierarchyListener {

    final HierarchyComponent owner;

    DashboardHierarchyListener(HierarchyComponent owner) {
        this.owner = owner;
    }

    @Override
    public void hierarchyChanged(HierarchyEvent e) {
        if ((e.getChangeFlags() & HierarchyEvent.PARENT_CHANGED) == 0 || e.getChanged() != owner) {
            return;
        }
        if (owner.getParent() != null) {
            owner.add(HierarchyComponent.componentOf(owner), BorderLayout.CENTER);
        } else {
            owner.remove(HierarchyComponent.componentOf(owner));
        }
        owner.revalidate();
    }
}
