/*
 * Header renderer that wraps the default cell renderer in a horizontal panel with a spacer, a
 * marker label and the rendered cell. With flipState false, the cell takes the table header's
 * background and font. Its foreground is the green highlight when the cell's own background is
 * pure black, and the header's foreground otherwise. The panel is a ColorSyncPanel, so each
 * background set on it also recolours the label and this renderer. With flipState true, the panel
 * is returned as it was last built.
 */
package jcolumn.pdf;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

import trader.common.ColorScheme;
import trader.common.ComponentFactory;

public final class HighlightCellRenderer extends DefaultTableCellRenderer {

    private static final Color highlightColor = new Color(33, 234, 0);

    private final JPanel wrapperPanel;
    private final JLabel label;

    HighlightCellRenderer() {
        // The panel is built while label is still unset, which is why ColorSyncPanel checks both
        // owner and label for null.
        wrapperPanel = new ColorSyncPanel(this);
        label = new JLabel(ColorScheme.MARKER.label());
        wrapperPanel.setLayout(new BoxLayout(wrapperPanel, BoxLayout.X_AXIS));
        wrapperPanel.setBackground(Color.BLACK);
    }

    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value,
                                                   final boolean isSelected, final boolean hasFocus, final int row, final int column) {
        boolean m = PositionContractSingleDesc.flipState;
        Component wrapped = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (!(m)) {
            if (table != null) {
                final JTableHeader header = table.getTableHeader();
                // The background is read before it is replaced, so the highlight test sees the
                // colour the superclass picked.
                final Color bg = wrapped.getBackground();
                Color fg;
                if (isHighlighted(bg)) {
                    fg = highlightColor;
                } else {
                    fg = header.getForeground();
                }
                wrapped.setForeground(fg);
                wrapped.setBackground(header.getBackground());
                wrapped.setFont(PositionContractSingleDesc.getHeaderFont(table));
                setHorizontalTextPosition(SwingConstants.LEFT);
            }

            // The superclass returns this renderer as the component. Because of that, this call
            // also sets the label's and this renderer's background, and it resets the foreground
            // from the highlight test on the header background.
            wrapperPanel.setBackground(wrapped.getBackground());
            label.setBackground(wrapped.getBackground());
            // The shared panel is emptied before its three children are added again.
            wrapperPanel.removeAll();
            wrapperPanel.add(ComponentFactory.createSpacer());
            wrapperPanel.add(label);
            wrapperPanel.add(wrapped);
        }

        return wrapperPanel;
    }

    /**
     * Example: with flipState false, Color(0, 0, 0) is highlighted and Color(0, 0, 1) is not. With
     * flipState true, any odd blue component counts.
     */
    protected boolean isHighlighted(final Color bg) {
        if (PositionContractSingleDesc.flipState) {
            return (bg.getBlue() & 1) != 0;
        }
        return bg.getBlue() == 0 && bg.getRed() == 0 && bg.getGreen() == 0;
    }

    static JLabel getLabel(HighlightCellRenderer renderer) {
        return renderer.label;
    }

    static Color getHighlightColor() {
        return highlightColor;
    }


}
