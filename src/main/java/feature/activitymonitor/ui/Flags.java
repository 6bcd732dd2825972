package feature.activitymonitor.ui;

/**
 * State shared by the header and button classes of the activity monitor.
 */
final class Flags {

    /** Set only in a debugging run, where the classes take their alternative paths. */
    static boolean bypass;

    private Flags() {
    }
}
