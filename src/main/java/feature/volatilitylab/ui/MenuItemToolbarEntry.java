/*
 * Adapts an existing JMenuItem into a HotkeyEntry. Every call returns that same item as the
 * component, whatever hotkey manager or flag is passed, and the item's text serves as the label.
 */
package feature.volatilitylab.ui;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JMenuItem;

import pelbetec.HotkeyMgr;
import jtoolbar.HotkeyEntry;

final class MenuItemToolbarEntry
implements HotkeyEntry {
    final JMenuItem menuItem;

    MenuItemToolbarEntry(JMenuItem jMenuItem) {
        this.menuItem = jMenuItem;
    }

    @Override
    public JComponent createComponent(HotkeyMgr hotkeyMgr, boolean bl) {
        return this.menuItem;
    }

    @Override
    public String getLabel() {
        return this.menuItem.getText();
    }

    @Override
    public Class<?> getActionClass() {
        return AbstractAction.class;
    }
}
