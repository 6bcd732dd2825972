/*
 * Row matcher that selects only TotalRow instances.
 */
package trader.rebalance.portfolio;

import jclient.TableRow;

final class TotalRowMatcher implements trader.common.data.table.RowMatcher
{
    @Override
    public boolean matches(TableRow row)
    {
        return row instanceof TotalRow;
    }
}
