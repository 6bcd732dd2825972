package jcolumn;

import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

/**
 * The ordered columns of a layout. Locked columns cannot be moved or removed by the user; optional
 * ones are offered but may stay hidden.
 */
public class Columns extends Vector<Column> {

    /** The columns of the quote details panel. */
    public static final Columns QUOTE_DETAILS = new Columns();

    private final Set<Integer> lockedIds = new HashSet<Integer>();
    private final Set<Integer> optionalIds = new HashSet<Integer>();

    public Column columnAt(int index) {
        return get(index);
    }

    /** The column with the id, or null. */
    /** The index of the column of the id; -1 when there is none. */
    public int indexOfColumn(int id) {
        for (int i = 0; i < size(); i++) {
            if (get(i) != null && get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    public Column findColumn(int id) {
        for (Column c : this) {
            if (c.getId() == id) {
                return c;
            }
        }
        return null;
    }

    public void addColumn(Column column) {
        if (column != null && findColumn(column.getId()) == null) {
            add(column);
        }
    }

    /** Adds a column of the id at the width, unless one is there already. */
    public Column addColumn(int id, int width) {
        Column c = findColumn(id);
        if (c == null) {
            c = new Column(id, 0);
            add(c);
        }
        c.setPreferredWidth(width);
        c.setWidth(width);
        return c;
    }

    public void addColumnId(int id) {
        if (findColumn(id) == null) {
            add(new Column(id, 0));
        }
    }

    /** Adds the column of the id and locks it. */
    public void addLockedId(int id) {
        addColumnId(id);
        lockedIds.add(Integer.valueOf(id));
    }

    public void addOptionalColumnId(int id) {
        addColumnId(id);
        optionalIds.add(Integer.valueOf(id));
    }

    public boolean isLocked(int id) {
        return lockedIds.contains(Integer.valueOf(id));
    }

    public boolean isOptional(int id) {
        return optionalIds.contains(Integer.valueOf(id));
    }

    /** Takes copies of the other set's columns, locks and options. */
    public void copyFrom(Columns other) {
        removeAllElements();
        lockedIds.clear();
        optionalIds.clear();
        for (Column c : other) {
            add(c.copy());
        }
        lockedIds.addAll(other.lockedIds);
        optionalIds.addAll(other.optionalIds);
    }
}
