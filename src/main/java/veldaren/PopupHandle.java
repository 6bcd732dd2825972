package veldaren;

/**
 * A popup as its content sees it while painting.
 */
public interface PopupHandle {

    /** From 0 (clear) to 1 (opaque). */
    double getOpacity();

    /** Whether the popup is painted inside a window that may take the focus. */
    boolean isFocusable();
}
