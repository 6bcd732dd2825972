/*
 * Orders rebalance rows by sort group, lowest first, then by the model's sorter, then by the text
 * of the sort key.
 */
package trader.rebalance.portfolio;

import java.util.Comparator;

class RowComparator implements Comparator<RebalanceSortable>
{
    final RebalanceModel model;

    RowComparator(RebalanceModel model)
    {
        this.model = model;
    }

    @Override
    public int compare(RebalanceSortable row1, RebalanceSortable row2)
    {
        int result = row1.getSortGroup() - row2.getSortGroup();
        if (result == 0)
        {
            result = RebalanceModel.getSorter(model).compare(row1, row2);
        }
        if (result == 0)
        {
            result = row1.getSortKey().compareTo(row2.getSortKey());
            // Only the key tie-break is flipped for a descending sort; the group order always
            // stays ascending, so group 0 rows come before group 5 rows.
            result *= RebalanceModel.getSorter(model).isDescending() ? -1 : 1;
        }
        return result;
    }
}
