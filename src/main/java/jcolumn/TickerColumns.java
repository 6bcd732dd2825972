package jcolumn;

/**
 * The columns of a layout that show the contracts' market data.
 */
public class TickerColumns extends Columns {

    public Column getColumn(int index) {
        return get(index);
    }
}
