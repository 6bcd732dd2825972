package jcolumn;

import jclient.TableRow;

/**
 * A column that shows nothing: the cells a row leaves blank.
 */
public final class DummyColumn extends Column {

    public static final DummyColumn INSTANCE = new DummyColumn();

    private DummyColumn() {
        super(-1, 0);
        setReadOnly(true);
    }

    @Override
    public Object getDisplayValue(TableRow row) {
        return null;
    }
}
