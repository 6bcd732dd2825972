package jclient;

/**
 * A row that stands for the underlying of other rows, such as the stock under its options.
 */
public interface UnderlyingRow {

    Article getUnderlying();

    /** Whether the user may delete the row. */
    boolean isDeletable();
}
