/*
 * Orders table rows by the rate their column returns, ascending via Double.compare, so a row whose
 * rate is the MAX_VALUE missing marker comes after all finite rates.
 */
package feature.shortablecols;

import java.util.Comparator;

import jclient.TableRow;

import obtator.jutils.DebugFlags;

class RateComparator implements Comparator<TableRow> {

    RateComparator(AbstractSLBRateColumn column) {
        this.column = column;
    }

    @Override
    public int compare(TableRow t1, TableRow t2) {
        boolean inverted = FeeRateColumn.inverted;
        int result = Double.compare(column.getRate(t1), column.getRate(t2));
        if (inverted) DebugFlags.active = !DebugFlags.active;
        return result;
    }

    final AbstractSLBRateColumn column;
}
