/*
 * Row renderer that, when flipState is false, indents cell content 20 pixels from the left. If the
 * table header carries a font under HEADER_FONT_KEY, it also uses that font shrunk by one step. It
 * reports left alignment through getAlignment.
 */
package jcolumn.pdf;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import jclient.BaseCellRenderer;

import veldaren.plaf.JtsLFTableHeaderUI;

import trader.common.ComponentFactory;

public final class IndentedCellRenderer extends BaseCellRenderer implements feature.probabilitylab.AlignedRenderer {

    private static final Border indentBorder = new EmptyBorder(0, 20, 0, 0);

    @Override
    public Component getTableCellRendererComponent(final JTable table,
                                                   final Object value,
                                                   final boolean isSelected,
                                                   final boolean hasFocus,
                                                   final int row,
                                                   final int column) {
        Component wrapped = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        // Requires a non-null table with a header, since both are dereferenced on every call.
        final Font headerFont = (Font)table.getTableHeader().getClientProperty(JtsLFTableHeaderUI.HEADER_FONT_KEY);
        if (!(PositionContractSingleDesc.flipState)) {
            if (headerFont != null) {
                wrapped.setFont(ComponentFactory.resizeFont(headerFont, -1));
            }
            // The border goes on the renderer itself, and one static border instance serves every
            // cell.
            setBorder(indentBorder);
        }
        return wrapped;
    }
    
    @Override
    public int getAlignment() {
        return SwingConstants.LEFT;
    }

}
