/*
 * Table row that passes column visits to the column and sorts in group 5 with an empty key, after
 * the group 0 position rows.
 */
package trader.rebalance.portfolio;

import jtable.basic.IColumn;

public class RebalanceColumnRow extends trader.common.data.table.BasicRow  implements RebalanceSortable
{
    @Override
    public int getSortGroup()
    {
        return 5;
    }

    @Override
    public String getSortKey()
    {
        return "";
    }

    @Override
    public boolean accept(jclient.RowVisitor visitor, IColumn column)
    {
        return column.acceptsRow(visitor, this);
    }

}
