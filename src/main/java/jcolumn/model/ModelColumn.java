package jcolumn.model;

import jcolumn.Column;

/**
 * A column of the model portfolio the row's position belongs to: its rows must keep the model.
 */
public abstract class ModelColumn extends Column {

    protected ModelColumn(int id, int type) {
        super(id, type);
    }
}
