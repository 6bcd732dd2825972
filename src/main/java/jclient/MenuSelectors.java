package jclient;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

import feature.selector.SelectorGroup;

/**
 * Registers the menus of the client with the selector groups they belong to.
 */
public class MenuSelectors {

    public void registerPopup(JPopupMenu popup, SelectorGroup group) {
        group.add(popup);
    }

    /** Lists the popup menu with the selection items of the group. */
    public void fillMenu(JPopupMenu popup, SelectorGroup group) {
        registerPopup(popup, group);
    }

    public void registerMenu(JMenu menu, SelectorGroup group) {
        group.add(menu);
    }
}
