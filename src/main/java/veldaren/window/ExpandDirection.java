package veldaren.window;

/**
 * The way a popup window grows when it expands.
 */
public enum ExpandDirection {
    /** The bottom edge stays, the window grows upwards. */
    UP,
    /** The top edge stays, the window grows downwards. */
    DOWN
}
