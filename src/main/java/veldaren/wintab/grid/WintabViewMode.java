package veldaren.wintab.grid;

/**
 * How much of its window a wintab shows: all of it, a compact strip, or nothing.
 */
public enum WintabViewMode {
    FULL,
    COMPACT,
    NONE
}
