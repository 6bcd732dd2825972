package jcolumn;

import jclient.TableRow;

/**
 * A column that gives a row's value both as shown and unformatted (as exported or copied).
 */
public interface DisplayValueColumn {

    Object getDisplayValue(TableRow row);

    Object getRawValue(TableRow row);
}
