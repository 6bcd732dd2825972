/*
 * Renders a table cell as text, or as an icon alone when the value is an Icon, through shared
 * instances per alignment: leading for DEFAULT and its two aliases, centered for ICON.
 */
package jtable.basic;

import javax.swing.Icon;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Cell renderer of plain text; an Icon value is shown as the icon. ICON centers its cells.
 */
public class TextRenderer extends DefaultTableCellRenderer {

    public static final TextRenderer DEFAULT = new TextRenderer();
    /**
     * The aliases are the same object as DEFAULT, so setting a property on one changes all three.
     */
    public static final TextRenderer DEFAULT_RENDERER = DEFAULT;
    public static final TextRenderer INSTANCE = DEFAULT;
    public static final TextRenderer ICON = new TextRenderer(SwingConstants.CENTER);

    public TextRenderer() {
        this(SwingConstants.LEADING);
    }

    protected TextRenderer(int alignment) {
        setHorizontalAlignment(alignment);
    }

    @Override
    protected void setValue(Object value) {
        if (value instanceof Icon) {
            setIcon((Icon) value);
            // The text is cleared so the icon stands alone; the icon is cleared in the other
            // branch so a reused renderer keeps no earlier icon.
            setText("");
        } else {
            setIcon(null);
            setText(value == null ? "" : value.toString());
        }
    }
}
