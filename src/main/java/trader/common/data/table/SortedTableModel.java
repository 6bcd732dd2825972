package trader.common.data.table;

/**
 * A table model that handles the clicks on its table's header itself: the header-click sort
 * support adds no mouse listener of its own to such tables.
 */
public interface SortedTableModel {
}
