package trader.common.data.table;

import jclient.RowVisitor;
import jclient.TableRow;

import jtable.basic.IColumn;

/**
 * A table row that a visitor goes through column by column; by default a visit of any column
 * visits the row itself.
 */
public class BasicRow extends TableRow
{
    /** Lets the visitor visit the row in the column; false when the row refuses it. */
    public boolean accept(RowVisitor visitor, IColumn column)
    {
        visitor.visit(this);
        return true;
    }
}
