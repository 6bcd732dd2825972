package feature.spreadbuilder.ui;

import java.awt.Window;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import feature.spreadbuilder.SpreadBuilder;

import trader.common.tag.ChainTags;

/**
 * The menu of a spread builder window's header: the builder's actions on its legs (remove,
 * reverse, clear), then the window's own: open it as the group's selection, or close it.
 */
class SpreadWindowMenu extends JPopupMenu {

    final Window window;

    SpreadWindowMenu(Window window, SpreadBuilder builder) {
        this.window = window;
        add(new JMenuItem(builder.getRemoveAction()));
        add(new JMenuItem(builder.getReverseAction()));
        add(new JMenuItem(builder.getClearAction()));
        addSeparator();
        JMenuItem open = new JMenuItem(ChainTags.OPEN_TAG.getText());
        open.addActionListener(new OpenSelectionListener(this));
        add(open);
        JMenuItem destroy = new JMenuItem(ChainTags.CLOSE.getText());
        destroy.addActionListener(new DestroyActionListener(this));
        add(destroy);
    }

    static void close(SpreadWindowMenu menu) {
        menu.setVisible(false);
    }
}
