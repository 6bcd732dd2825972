package trader.common.data.table;

import jcolumn.quantity.QuantityType;

/**
 * The row of an order that the user edits in a table: the type of its quantity, and whether it
 * holds changes not yet sent.
 */
public interface OrderRow {

    QuantityType getQuantityType();

    void setQuantityType(QuantityType type);

    /** Whether the row holds changes that were not committed. */
    boolean isChanged();

    /** Sends the row's changes to its order. */
    void commit();

    /** Shows the row again. */
    void refresh();
}
