package jclient.page;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;

import jattrib.attribs.history.CompletedEventType;

import veldaren.enumfilter.EnumFilterListener;

/**
 * The completed-event check list shown inside a menu, after a separator when asked; the chosen
 * types reach the consumer when the menu closes.
 */
class FilterPopup {
    private final JComponent menu;
    private final CompletedEventFilterPanel panel = new CompletedEventFilterPanel();

    FilterPopup(JComponent menu, boolean addSeparator, EnumFilterListener<CompletedEventType> consumer) {
        this.menu = menu;
        if (addSeparator) {
            menu.add(new JPopupMenu.Separator());
        }
        menu.add(panel);
        // Every type is chosen at the start: the filter lets all ended events through until changed.
        panel.setSelectedTypes(new java.util.HashSet<CompletedEventType>(java.util.Arrays.asList(CompletedEventType.FILTER)));
    }

    CompletedEventFilterPanel getPanel() {
        return panel;
    }

    void setListener(FilterPopupListener listener) {
        JPopupMenu popup = menu instanceof JMenu ? ((JMenu) menu).getPopupMenu()
                : menu instanceof JPopupMenu ? (JPopupMenu) menu : null;
        if (popup != null) {
            popup.addPopupMenuListener(listener);
        }
    }
}
