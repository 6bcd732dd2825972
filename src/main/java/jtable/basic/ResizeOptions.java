package jtable.basic;

/**
 * Options of an automatic column resize.
 */
public enum ResizeOptions {
    /** Fit each column to its header and cells. */
    DEFAULT
}
