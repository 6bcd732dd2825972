/*
 * Table row with no extra state that passes each column visit to the column's acceptsRow, giving
 * itself as the row.
 */
package trader.rebalance.portfolio;

import jtable.basic.IColumn;

public class PlainColumnRow extends trader.common.data.table.BasicRow
{
    @Override
    public boolean accept(jclient.RowVisitor visitor, IColumn column)
    {
        return column.acceptsRow(visitor, this);
    }

}
