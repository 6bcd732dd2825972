/*
 * Draws cell text in three shared styles: plain, grey italic for hints, and italic for calculated
 * values. The style is applied over the text drawn by TextRenderer, so one instance serves every
 * cell it is given.
 */
package jtable.basic;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;

/**
 * Text renderers of rows whose values are plain, only a hint (grey and italic: the value is not
 * known yet), or calculated (italic).
 */
public class HintTextRenderer extends TextRenderer implements TextHint {

    private static final long serialVersionUID = 1L;

    public static final HintTextRenderer PLAIN = new HintTextRenderer(null, Font.PLAIN);
    public static final HintTextRenderer HINT = new HintTextRenderer(Color.GRAY, Font.ITALIC);
    public static final HintTextRenderer CALCULATED = new HintTextRenderer(null, Font.ITALIC);

    private final Color color;
    private final int style;

    private HintTextRenderer(Color color, int style) {
        this.color = color;
        this.style = style;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // deriveFont(int) keeps the table font's family and size and replaces only its style. Each
        // cell therefore follows the table's font.
        c.setFont(table.getFont().deriveFont(style));
        // Selected cells keep the foreground the superclass gives them, so the grey hint is
        // applied only when the cell is not selected.
        if (color != null && !isSelected) {
            c.setForeground(color);
        }
        return c;
    }
}
