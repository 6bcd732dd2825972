package feature.spreadbuilder.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

import veldaren.plaf.BladeHost;

/**
 * The menu of the spread builder tab's header: a right click on the header offers the window's
 * menu (the builder's actions on its legs, and the window's own).
 */
class TabMenuHandler extends MouseAdapter {

    final SpreadBuilderTab tab;
    final BladeHost header;
    private JPopupMenu menu;

    /** @param menu the menu to show; null to make the builder's */
    TabMenuHandler(SpreadBuilderTab tab, BladeHost header, JPopupMenu menu) {
        this.tab = tab;
        this.header = header;
        this.menu = menu;
    }

    /** Puts the menu on the header. */
    void install() {
        if (header == null) {
            return;
        }
        if (menu == null) {
            menu = new SpreadWindowMenu(tab.getTabPage(), tab.getTabable().getController());
        }
        header.addMouseListener(this);
    }

    /** Takes the menu off the header. */
    void reset() {
        if (header != null) {
            header.removeMouseListener(this);
        }
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (e.isPopupTrigger()) {
            menu.show(e.getComponent(), e.getX(), e.getY());
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        mousePressed(e);
    }
}
