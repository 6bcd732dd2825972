/*
 * A popup menu filled from a SelectionModel's items, where each item becomes a title, a checkable
 * menu item or an editable NumberMenuItem according to its kind. The constructor fills, styles and
 * shows the menu in one step. Choices flow back through the static choose accessor into
 * model.select, called by the package's listener classes.
 */
package feature.optionselector.strikepulldown;

import javax.swing.JComponent;
import javax.swing.JMenuItem;

import pelbetec.StyleUtils;

import veldaren.ThemedPopupMenu;
import veldaren.menu.MenuTitles;

import jutils.IconUtils;

import trader.common.ColorScheme;

@SuppressWarnings("serial")
public class StrikeMenu extends ThemedPopupMenu {

    private final SelectionModel model;

    StrikeMenu(JComponent parent, SelectionModel selectionModel) {

        model = selectionModel;
        addItems(selectionModel.getItems());
        StyleUtils.applyStyle(this, "Classic");
        // Items and style are applied before showing, so the first display is complete. A y offset
        // equal to the parent's height places the popup directly under the parent's bottom edge.
        show(parent, 0, parent.getSize().height);

    }

    void addItems(Iterable<MenuItemModel> menuIter) {
        for (MenuItemModel mi : menuIter) {
            // Items are added in iteration order, and kinds other than the three handled ones are
            // skipped.
            switch (mi.getKind()) {
            case TITLE:
                addTitle(mi);
                break;
            case ACTION:
                addActionItem(mi);
                break;
            case CUSTOM:
                addCustomItem(mi);
                break;
            default:
                break;
            }
        }
    }

    private void selectItem(MenuItemModel a_item) {
        model.select(a_item);
    }

    private void addTitle(MenuItemModel a_item) {
        add(MenuTitles.createTitle(a_item.getLabel()));
    }

    private void addActionItem(MenuItemModel a_item) {
        JMenuItem menuItem = new JMenuItem(a_item.getLabel(),
                a_item.isSelected() ? ColorScheme.CHECK_MARK.getIcon() : IconUtils.EMPTY_ICON);
        // The listener gets this menu and the item so it can report the choice back through
        // choose.
        menuItem.addActionListener(new MenuActionListener(this, a_item));
        add(menuItem);
    }

    private void addCustomItem(MenuItemModel a_item) {
        // The cast requires every CUSTOM item to be a NumberItemModel. Any other type throws
        // ClassCastException here.
        add(new NumberMenuItem(this, (NumberItemModel) a_item));
    }

    // accessor used by the listener classes of this package
    static void choose(StrikeMenu menu, MenuItemModel a_item) {
        menu.selectItem(a_item);
    }

}
