/*
 * Header table for an execution report table, with its own UI delegate. Its tooltip is the header
 * text of the column info found under the mouse, or null when none is found.
 */
package talrenex;

import java.awt.event.MouseEvent;

import javax.swing.table.TableColumnModel;

import jtable.basic.BaseTable;

class ColumnHeaderTable extends BaseTable
{
    final ExecReportTable header;
    
    ColumnHeaderTable(final ExecReportTable header, final TableColumnModel tableColumnModel) {
        super(tableColumnModel);
        this.header = header;
    }
    
    @Override
    public void updateUI() {
        this.setUI(new ColumnHeaderTableUI(this));
    }
    
    @Override
    public String getToolTipText(final MouseEvent mouseEvent) {
        final boolean off = Flags.off;
        final ColumnInfo info = this.header.getColumnInfo(mouseEvent);
        if (off || info != null) {
            return info.getHeaderToolTipText();
        }
        return null;
    }
}
