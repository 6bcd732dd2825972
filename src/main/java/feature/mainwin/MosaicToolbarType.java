/*
 * Toolbar type for the Mosaic main window. It is backed by the view toolbar setting, the same one
 * the view-only type uses.
 */
package feature.mainwin;

import belvalio.ToolbarSetting;

final class MosaicToolbarType extends ToolbarType {
    MosaicToolbarType(int id, String key) {
        super(id, key, null);
    }

    @Override
    public ToolbarSetting getToolbarSetting() {
        return getSettings().getViewToolbar();
    }
}
