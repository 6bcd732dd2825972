package jtable.active;

/**
 * How the activity tracker follows a component: DELAYED components are checked some time after
 * they change.
 */
public enum TrackingStatus {
    DELAYED
}
