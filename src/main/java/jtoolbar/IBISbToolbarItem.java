package jtoolbar;

import javax.swing.KeyStroke;

/** A toolbar item of the IBIS-B research group; matched to other items by its key. */
public class IBISbToolbarItem extends ToolbarItem {

    public IBISbToolbarItem(String id, String name, String shortName, KeyStroke shortcut, HotkeyEntry... hotkeys) {
        super(id, name, shortName, shortcut, hotkeys);
    }
}
