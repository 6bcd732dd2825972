/*
 * Row source of a sortable column: besides its rows, it answers per row and record whether sorting
 * or reverse sorting is possible, and takes a long value for a row.
 */
package jcolumn.sort;

import java.util.List;

import jclient.TableRow;
import jclient.record.DataRecord;
import jclient.record.MarketDataUnit;

public interface SortDataSource extends TableDataSource {
    @Override
    List<MarketDataUnit> getRows();

    boolean isSortable(TableRow row, DataRecord record);

    boolean isReverseSortable(TableRow row, DataRecord record);

    void applySort(TableRow row, long value);
}
