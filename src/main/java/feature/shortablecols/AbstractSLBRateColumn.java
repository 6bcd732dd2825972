/*
 * Base for the short-selling rate columns. Each subclass supplies getRate for a row, and this
 * class turns that single double into the shown percentage, the raw four-decimal string and the
 * sort order, so all three views of a row agree.
 */
package feature.shortablecols;

import java.util.Comparator;

import jclient.TableRow;

import jcolumn.ColumnGroup;
import jcolumn.DisplayValueColumn;
import jcolumn.SortableColumn;
import jcolumn.TickerColumn;
import jcolumn.sort.SortSettings;

abstract class AbstractSLBRateColumn extends TickerColumn implements DisplayValueColumn, SortableColumn {

    AbstractSLBRateColumn(int tag, int privateTag, ColumnGroup group) {
        super(tag, privateTag, group);
        setAlignment(4);
    }

    @Override
    public Object getDisplayValue(TableRow tableRow) {
        return FeeRateColumn.formatPercent(getRate(tableRow));
    }

    @Override
    public Object getRawValue(TableRow tableRow) {
        return FeeRateColumn.formatRate(getRate(tableRow));
    }

    @Override
    public Comparator<TableRow> getComparator(SortSettings sortSettings) {
        return rateComparator;
    }

    abstract double getRate(TableRow r);

    /**
     * One comparator per column, built when the field is initialised. It calls back into getRate,
     * so sorting uses the same value as the display.
     */
    private final transient Comparator<TableRow> rateComparator = new RateComparator(this);
}
