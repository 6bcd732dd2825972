package jcolumn;

/**
 * The columns of a layout that show order fields.
 */
public class OrderColumns extends Columns {

    /** Every order column, by id. */
    public static final OrderColumns ALL = new OrderColumns();

    public Column getColumn(int index) {
        return get(index);
    }

    /** The column with the id; it joins ALL the first time it is asked for. */
    public Column byId(int id) {
        Column c = findColumn(id);
        if (c == null) {
            c = new Column(id, 0);
            add(c);
        }
        return c;
    }
}
