package obtator.desktop;

/**
 * A top-level window that holds desktop frames and reports whether it is the active one.
 */
public interface DesktopWindow {

    boolean isActive();
}
