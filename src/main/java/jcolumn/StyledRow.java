package jcolumn;

import jcolumn.style.StyledText;

/**
 * A row that shows its contract as styled pieces of text.
 */
public interface StyledRow {

    StyledText[] getStyles();
}
