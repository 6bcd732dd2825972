package jtoolbar;

import javax.swing.KeyStroke;

/**
 * An IBIS-B toolbar item with the look of its button: the text alignment (a SwingConstants value),
 * the padding left and right of the text in stacked toolbars, and whether the text is bold.
 */
public class IBISbToolbarItemButton extends IBISbToolbarItem {

    private final int alignment;
    private final int padding;
    private final boolean bold;

    public IBISbToolbarItemButton(String id, String name, String shortName, KeyStroke shortcut, int alignment,
            int padding, boolean bold, HotkeyEntry... hotkeys) {
        super(id, name, shortName, shortcut, hotkeys);
        this.alignment = alignment;
        this.padding = padding;
        this.bold = bold;
    }

    public int getAlignment() {
        return alignment;
    }

    public int getPadding() {
        return padding;
    }

    public boolean isBold() {
        return bold;
    }
}
