package talrenex;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;

/**
 * The look of the cells of a trades summary table: the colour and the font a subclass gives.
 */
public abstract class SummaryCellStyle {

    protected abstract Color foreground();

    protected abstract Font font(JTable table);

    /** Gives the renderer of a cell of the table the style's colour and font. */
    public void apply(Component renderer, JTable table) {
        renderer.setForeground(foreground());
        renderer.setFont(font(table));
    }
}
