/*
 * Menubar type with no menus: getItems returns the shared empty list.
 */
package feature.mainwin;

import java.util.List;

import jclient.action.UiAction;

final class NoneMenubarType extends MenubarType {
    NoneMenubarType(int id, String key) {
        super(id, key, null);
    }

    @Override
    public List<Class<? extends UiAction>> getItems() {
        return MenubarType.getNoItems();
    }
}
