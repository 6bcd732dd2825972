package feature.activitymonitor.ui;

import java.awt.event.HierarchyBoundsListener;
import java.awt.event.HierarchyEvent;

/**
 * Places the column header panel again when an ancestor of its table moves or is resized.
 */
class TableHierarchyListener implements HierarchyBoundsListener {
    final ColumnHeaderPanel owner;

    TableHierarchyListener(ColumnHeaderPanel owner) {
        this.owner = owner;
    }

    @Override
    public void ancestorMoved(HierarchyEvent e) {
        ColumnHeaderPanel.columnSync(owner).trigger();
    }

    @Override
    public void ancestorResized(HierarchyEvent e) {
        ColumnHeaderPanel.columnSync(owner).trigger();
    }
}
