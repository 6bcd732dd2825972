package feature.activitymonitor.ui;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Notifies the column header panel when the component is resized.
 */
class ComponentResizeAdapter extends ComponentAdapter {

    @Override
    public void componentResized(ComponentEvent e)
    {
        // Re-synced on every resize so the column header panel keeps in step with the new size.
        ColumnHeaderPanel.columnSync(panel).trigger();
    }

    ComponentResizeAdapter(ColumnHeaderPanel panel) {
        this.panel = panel;
    }

    final ColumnHeaderPanel panel;
}
