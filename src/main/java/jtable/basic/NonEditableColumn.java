package jtable.basic;

/**
 * A column of a row table whose cells cannot be edited.
 */
public abstract class NonEditableColumn<R, M> implements ArIColumn<R, M> {

    private static final int MIN_WIDTH = 15;

    public int getMinWidth() {
        return MIN_WIDTH;
    }

    public final boolean isEditable() {
        return false;
    }

    public boolean acceptsRow(Object visitor, Object row) {
        return true;
    }

    @Override
    public String toString() {
        return getHeaderText();
    }
}
