package jcolumn;

import jfix.SecType;

/** Decides by security type which rows a column of the table applies to. */
abstract class SecTypeFilter {

    private final int columnId;
    private final String columnName;
    private final int modelId;

    SecTypeFilter(int columnId, String columnName) {
        this(columnId, columnName, -1);
    }

    /** @param modelId the model the column belongs to; -1 for any */
    SecTypeFilter(int columnId, String columnName, int modelId) {
        this.columnId = columnId;
        this.columnName = columnName;
        this.modelId = modelId;
    }

    public abstract boolean accepts(SecType type);

    @Override
    public String toString() {
        return columnName + " [" + columnId + (modelId < 0 ? "" : "/" + modelId) + "]";
    }
}
