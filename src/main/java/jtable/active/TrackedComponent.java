package jtable.active;

import java.awt.Rectangle;

/**
 * A component whose activity an {@link ActivityTracker} follows.
 */
public interface TrackedComponent {

    TrackingStatus getTrackingStatus();

    /** When editing last started in the component, in milliseconds. */
    long getLastEditTime();

    Rectangle getVisibleBounds();

    void setActive(boolean active);
}
