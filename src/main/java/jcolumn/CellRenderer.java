package jcolumn;

import javax.swing.JLabel;
import javax.swing.JPanel;

import trader.common.ColorScheme;

/**
 * A cell made of parts laid out in a row: each part adds its texts and icons to the cell's panel.
 */
public interface CellRenderer {

    /** Whether the cell shows custom fields of its row. */
    boolean hasCustomFields();

    /** Adds a text and gives its label. */
    JLabel addText(String text);

    /** Adds a text with the icon of the color scheme and a tooltip, and gives its label. */
    JLabel addText(String text, ColorScheme icon, String tooltip);

    /** The panel the parts are laid out in. */
    JPanel panel();
}
