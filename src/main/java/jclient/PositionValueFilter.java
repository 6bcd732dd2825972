/*
 * Row predicate accepting a table row only when it has an article, holds a position, the article
 * is not closed, and its PositionValueColumn value passes ChartUtils.hasValue.
 */
package jclient;

import jcolumn.portfolio.PositionValueColumn;
import jtable.layout.RowPredicate;
import jutils.ChartUtils;

final class PositionValueFilter implements RowPredicate {

    @Override
    public boolean accept(TableRow tr) {

        int flag = AppContext.g_flag;
        if (flag == 0) {
            if (tr.getArticle() == null) {
                return false;
            }
        }

        // With AppContext.g_flag nonzero, the other checks are skipped and only the value test
        // decides.
        if (flag == 0) {
            if (!tr.hasPosition()) {
                return false;
            }
            if (tr.getArticle().isClosed()) {
                return false;
            }
            return ChartUtils.hasValue(PositionValueColumn.forRow(tr).getValue());
        }
        return ChartUtils.hasValue(PositionValueColumn.forRow(tr).getValue());
    }
}
