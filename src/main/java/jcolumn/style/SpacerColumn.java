package jcolumn.style;

import jcolumn.Column;

/**
 * A column that only keeps room between other columns; it adds no width of its own to a layout's
 * preferred width.
 */
public class SpacerColumn extends Column {

    public SpacerColumn(int id, int type) {
        super(id, type);
    }
}
