/*
 * Menubar type whose items are the shared AOM list of eight menus, from the trading file menu to
 * trading help.
 */
package feature.mainwin;

import java.util.List;

import jclient.action.UiAction;

final class AomMenubarType extends MenubarType {
    AomMenubarType(int id, String key) {
        super(id, key, null);
    }

    @Override
    public List<Class<? extends UiAction>> getItems() {
        return MenubarType.getAomItems();
    }
}
