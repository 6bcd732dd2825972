package jcolumn;

/**
 * The columns of a layout that show the contracts' market data.
 */
public class TickerColumns extends Columns {

    /** Gives every column its default width again. */
    public void resetWidths() {
        for (Column c : this) {
            c.setWidth(c instanceof jcolumn.quotedetails.PricesGroupColumn
                    ? ((jcolumn.quotedetails.PricesGroupColumn) c).getDefaultWidth() : c.getPreferredWidth());
        }
    }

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
