package jtable.active;

/**
 * Follows whether a tracked component is active and since when; an active table is told when it
 * becomes active again, so that it refreshes the rows it skipped meanwhile.
 */
public class ActivityTracker {

    private TrackedComponent component;
    private boolean active;

    public ActivityTracker(TrackedComponent component) {
        this.component = component;
    }

    /** Does nothing once destroyed. */
    public void setActive(boolean active) {
        if (component == null || this.active == active) {
            return;
        }
        this.active = active;
        if (active && component instanceof ActiveTable) {
            ((ActiveTable) component).setNeedsUpdate(true);
        }
    }

    public void destroy() {
        component = null;
        active = false;
    }
}
