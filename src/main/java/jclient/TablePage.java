package jclient;

/**
 * A page of the workspace that shows a table of contracts, which a search can put a product into:
 * its table (none while the page has none), and whether it may be edited.
 */
public class TablePage {

    /** Whether a page is locked against changes, and whether its rows may be edited. */
    public class State {
        private boolean locked;

        public boolean isLocked() {
            return locked;
        }

        /** A page with a table that is not locked. */
        public boolean isEditable() {
            return table != null && !locked;
        }
    }

    private final State state = new State();
    private CustomTable table;

    public State getState() {
        return state;
    }

    public CustomTable getTable() {
        return table;
    }

    /** The row of the table at the index as a request source; with create, a row past the last is the empty one. */
    public ParentWindowSource getRow(int index, boolean create) {
        if (table == null || index < 0 || (index >= table.getRowCount() && !create)) {
            return null;
        }
        return new ParentWindowSource(table, Integer.valueOf(index < table.getRowCount() ? index : -1));
    }

    /** The index of the row that a new contract goes into: the one after the last. */
    public int getEmptyRowIndex() {
        return table == null ? -1 : table.getRowCount();
    }
}
