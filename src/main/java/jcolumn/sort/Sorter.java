package jcolumn.sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jclient.TableRow;

import jtable.basic.BaseTableModel;
import jtable.basic.RowModel;

/**
 * How a table model keeps its rows sorted: the comparator, whether the rows are sorted again as
 * their values change (continuous), and whether values count by their absolute value.
 */
public class Sorter {

    private final Comparator<TableRow> comparator;
    private final boolean continuous;
    private final boolean absolute;

    public Sorter(Comparator<TableRow> comparator, boolean continuous, boolean absolute) {
        this.comparator = comparator;
        this.continuous = continuous;
        this.absolute = absolute;
    }

    public Comparator<TableRow> getComparator() {
        return comparator;
    }

    public boolean isContinuous() {
        return continuous;
    }

    public boolean isAbsolute() {
        return absolute;
    }

    /** Sorts the model's rows with the comparator and lets the model show them; no sort for NONE. */
    public void sort(BaseTableModel model, SortEvents event) {
        if (comparator == null || event == SortEvents.NONE) {
            return;
        }
        RowModel<TableRow> rows = model.getRows();
        List<TableRow> sorted = new ArrayList<TableRow>(rows.getRows());
        Collections.sort(sorted, comparator);
        rows.clear();
        for (TableRow row : sorted) {
            rows.appendItem(row);
        }
        model.onSortDone();
    }
}
