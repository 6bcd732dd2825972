package jcolumn;

/**
 * The columns of a layout that show the contracts' market data.
 */
public class TickerColumns extends Columns {

    public Column getColumn(int index) {
        return get(index);
    }

    /** Index of the column with the id among the columns shown, or -1 when it is not shown. */
    public int getViewIndex(int columnId) {
        for (int i = 0; i < size(); i++) {
            if (get(i).getId() == columnId) {
                return i;
            }
        }
        return -1;
    }
}
