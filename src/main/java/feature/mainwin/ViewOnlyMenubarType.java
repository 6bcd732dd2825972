/*
 * Menubar type whose items are the shared view-only list: the view-only file menu, configure and
 * help.
 */
package feature.mainwin;

import java.util.List;

import jclient.action.UiAction;

final class ViewOnlyMenubarType extends MenubarType {
    ViewOnlyMenubarType(int id, String key) {
        super(id, key, null);
    }

    @Override
    public List<Class<? extends UiAction>> getItems() {
        return MenubarType.getViewOnlyItems();
    }
}
