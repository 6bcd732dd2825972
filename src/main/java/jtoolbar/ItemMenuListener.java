package jtoolbar;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import jclient.popup.MenuPopupListener;
import jclient.popup.PopupMenuContext;

/**
 * The toolbar's own popup menu on an item button: Remove takes the item off the toolbar; the
 * button that blinks on trades and rerates (Trades, or Launch Trading where the toolbar has no
 * Trades) adds the trade and the stock loan blink options.
 */
class ItemMenuListener extends MouseAdapter {

    private final JtsToolbar toolbar;

    ItemMenuListener(JtsToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        show(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        show(e);
    }

    private void show(MouseEvent e) {
        if (!e.isPopupTrigger()) {
            return;
        }
        BlinkMenuListener blink = new BlinkMenuListener();
        RemoveItemAction remove = new RemoveItemAction(toolbar, blink);
        remove.select(SwingUtilities.convertMouseEvent(e.getComponent(), e, toolbar));
        JPopupMenu menu = new JPopupMenu();
        menu.add(remove);
        ToolbarItem item = remove.getSelectedItem();
        if (item == JtsToolbar.TRADES
            || (item == JtsToolbar.LAUNCH_TRADING && toolbar.findItem(JtsToolbar.TRADES) == null)) {
            PopupMenuContext context = new PopupMenuContext(menu);
            for (MenuPopupListener listener : new MenuPopupListener[] { blink, new SlbBlinkMenuListener() }) {
                listener.onPopup(context);
            }
        }
        menu.show(e.getComponent(), e.getX(), e.getY());
    }
}
