package jcolumn.sort;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jclient.RowCollection;
import jclient.SortableRowModel;
import jclient.TableRow;

/**
 * Filter of the rows of a sorted model: a row passes when it takes part in the sort, and the
 * children of a row that passes pass with it.
 */
public abstract class BaseRowFilter implements SortRowFilter {

    /** @param model the model whose rows are filtered */
    protected BaseRowFilter(SortableRowModel model) {
    }

    @Override
    public boolean accept(TableRow row) {
        return row != null && row.isSortable();
    }

    /**
     * The rows that pass, in their order.
     *
     * @param baseRowMap the rows by id
     * @param childRows the ids of each row's children, by the row's id
     */
    protected RowCollection filterRows(RowCollection rows, Map<Long, TableRow> baseRowMap, Map<Long, List<Long>> childRows) {
        Set<Long> passed = new HashSet<Long>();
        RowCollection result = new RowCollection();
        for (TableRow row : rows) {
            if (isFiltered(row, passed)) {
                continue;
            }
            result.add(row);
            Long id = idOf(row);
            List<Long> children = id == null ? null : childRows.get(id);
            if (children != null) {
                passed.addAll(children);
            }
        }
        return result;
    }

    /** Whether the row is left out: it takes no part in the sort and is no child of a row that passed. */
    protected boolean isFiltered(TableRow row, Set<Long> passed) {
        Long id = idOf(row);
        return !accept(row) && (id == null || !passed.contains(id));
    }

    private static Long idOf(TableRow row) {
        return row.getId() == null ? null : Long.valueOf(row.<Integer>getId().longValue());
    }
}
