package feature.optionselector.strikepulldown;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The entries of a strike pull-down and the one that is selected. Entries added since the last
 * fireChanged form the next menu: fireChanged puts them in place of the old ones and tells the
 * listeners. select makes the given entry the only checked one and tells the listeners.
 */
public class SelectionModel<E extends Enum<E>> {

    private List<MenuItemModel<E>> items = new ArrayList<MenuItemModel<E>>();
    private List<MenuItemModel<E>> pending = new ArrayList<MenuItemModel<E>>();
    private MenuItemModel<E> selected;
    private final List<ComboChangeListener> listeners = new CopyOnWriteArrayList<ComboChangeListener>();

    public void addTitle(String label, E type) {
        pending.add(new MenuItemModel<E>(MenuItemModel.Kind.TITLE, label, type, null, false));
    }

    public void addAction(String label, E type, boolean isSelected) {
        pending.add(new MenuItemModel<E>(MenuItemModel.Kind.ACTION, label, type, label, isSelected));
    }

    public void addCustom(String label, E type, String value, boolean isSelected, Class<?> valueClass) {
        pending.add(new NumberItemModel<E>(label, type, value, isSelected, valueClass));
    }

    public void fireChanged() {
        items = pending;
        pending = new ArrayList<MenuItemModel<E>>();
        selected = null;
        for (MenuItemModel<E> item : items) {
            if (item.isSelected()) {
                selected = item;
                break;
            }
        }
        notifyListeners();
    }

    public Iterable<MenuItemModel<E>> getItems() {
        return new ArrayList<MenuItemModel<E>>(items);
    }

    public MenuItemModel<E> getSelected() {
        return selected;
    }

    public void select(MenuItemModel<E> item) {
        for (MenuItemModel<E> mi : items) {
            mi.setSelected(mi == item);
        }
        selected = item;
        notifyListeners();
    }

    public void addListener(ComboChangeListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ComboChangeListener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners() {
        for (ComboChangeListener l : listeners) {
            l.onComboChanged();
        }
    }

}
