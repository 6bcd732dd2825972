package veldaren;

/**
 * How much room a contract editor takes: its normal size, or compact inside a toolbar.
 */
public enum EditorMode {
    NORMAL,
    COMPACT
}
