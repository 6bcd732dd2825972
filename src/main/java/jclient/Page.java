/*
 * Holds a page's row set, content, model listeners and a cache of rows by index that fills as rows
 * are asked for.
 */
package jclient;

import jtable.basic.RowList;
import jtable.basic.RowModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.swing.event.TableModelListener;

public class Page implements SortableRowModel {
    /**
     * The row set that getRowSet returns; the same instance serves for the page's whole life.
     */
    private final RowList<TableRow> rowSet = new RowList<TableRow>();
    private Object content;
    private final List<Object> rowsItems = new ArrayList<>();
    private final List<Object> tableModelListeners = new CopyOnWriteArrayList<>();
    /**
     * The cache behind rowAt, keyed by the boxed row index; the shown code never removes an entry.
     */
    private final Map<Object, TableRow> rowAtValues = new HashMap<>();

    public Object getContent() {
        return content;
    }

    public List getRows(Object pageIndex) {
        return rowsItems;
    }

    public void removeTableModelListener(TableModelListener m_sortListener) {
        tableModelListeners.remove(m_sortListener);
    }

    public TableRow rowAt(int row) {
        // The index is boxed to an Integer key; an index seen for the first time gets a new empty
        // TableRow, which later calls return again, so rowAt(3) twice yields the same object.
        Object lookupKey = row;
        TableRow result = rowAtValues.get(lookupKey);
        if (result == null) {
            result = new TableRow();
            rowAtValues.put(lookupKey, result);
        }
        return result;
    }

    /** The rows of the page, in the order shown. */
    @Override
    public RowModel<TableRow> getRowSet() {
        return rowSet;
    }

    /** The column whose tooltip a page table last asked for. */
    public enum TooltipColumn {
        UNKNOWN, PMCUSIP, SHORTABLE, POSITION, SCALE_PROGRESS, TIME_SALES_LAST_PRICE, TIME_SALES_LAST_SIZE
    }
}
