package jclient.popup;

import javax.swing.JPopupMenu;

/** The popup menu being opened, handed to the {@link MenuPopupListener}s that fill it. */
public class PopupMenuContext {

    private final JPopupMenu menu;

    public PopupMenuContext(JPopupMenu menu) {
        this.menu = menu;
    }

    public JPopupMenu getMenu() {
        return menu;
    }

    /** Adds a separator unless the menu is empty or already ends with one. */
    public void addSeparator() {
        int n = menu.getComponentCount();
        if (n > 0 && !(menu.getComponent(n - 1) instanceof JPopupMenu.Separator)) {
            menu.addSeparator();
        }
    }
}
