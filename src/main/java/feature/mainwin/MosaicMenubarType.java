/*
 * Mosaic menubar whose items depend on whether pages are enabled: four menus, including View, when
 * they are, and the three without View when they are not.
 */
package feature.mainwin;

import java.util.List;

import jclient.action.UiAction;
import jclient.page.ClientFlags;

final class MosaicMenubarType extends MenubarType {
    MosaicMenubarType(int id, String key) {
        super(id, key, null);
    }

    @Override
    public List<Class<? extends UiAction>> getItems() {
        return ClientFlags.pagesEnabled() ? MenubarType.getMosaicItems() : MenubarType.getMosaicPagelessItems();
    }
}
