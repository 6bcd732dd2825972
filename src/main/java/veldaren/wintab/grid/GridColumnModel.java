package veldaren.wintab.grid;

import java.util.ArrayList;
import java.util.List;

/** The columns of a grid layout, in order. */
public class GridColumnModel {

    private final List<GridColumn> columns = new ArrayList<GridColumn>();

    public void add(GridColumn column) {
        columns.add(column);
    }

    public int getColumnCount() {
        return columns.size();
    }

    public GridColumn getColumn(int index) {
        return columns.get(index);
    }

    /** Every column goes back to its default width. */
    public void resetWidths() {
        for (GridColumn column : columns) {
            column.setWidth(column.getDefaultWidth());
        }
    }
}
