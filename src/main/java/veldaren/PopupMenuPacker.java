/*
 * A Runnable that packs the given popup menu to its contents' preferred size when run.
 */
package veldaren;

import javax.swing.JPopupMenu;

final class PopupMenuPacker implements Runnable {
    final JPopupMenu menu;

    PopupMenuPacker(JPopupMenu m) {
        super();
        this.menu = m;
    }

    public void run() {
        menu.pack();
    }
}
