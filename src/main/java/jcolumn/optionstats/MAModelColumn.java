package jcolumn.optionstats;

import jcolumn.Column;

/**
 * A column of the moving-average model of the row's contract: its rows must keep the model's data.
 */
public abstract class MAModelColumn extends Column {

    protected MAModelColumn(int id, int type) {
        super(id, type);
    }
}
