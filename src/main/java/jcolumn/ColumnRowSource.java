package jcolumn;

import jcolumn.style.StyledText;

/**
 * A row that gives its own styled text to the contract column: the text it shows and the text
 * of its tooltip, and the columns of its layout.
 */
public interface ColumnRowSource {

    Column createColumn(Layout layout, int columnIndex);

    /** What the row shows in the contract column. */
    StyledText[] getEnterTickerStyles();

    /** The tooltip of the row's contract cell. */
    StyledText[] getNewTickerStyles();

    default Object getValue() {
        return getEnterTickerStyles();
    }

    default StyledText[] getStyles() {
        return getNewTickerStyles();
    }
}
