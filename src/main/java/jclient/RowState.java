package jclient;

/**
 * A state that the rows of a page are selected by.
 */
public enum RowState {
    /** Rows of orders that have not been transmitted yet. */
    UNTRANSMITTED
}
