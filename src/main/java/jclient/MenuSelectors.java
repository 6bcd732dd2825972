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

    public void registerMenu(JMenu menu, SelectorGroup group) {
        group.add(menu);
    }
}
