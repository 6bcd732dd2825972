/*
 * Toolbar type for view-only windows, backed by the view toolbar setting from the application
 * settings.
 */
package feature.mainwin;

import belvalio.ToolbarSetting;

final class ViewOnlyToolbarType extends ToolbarType {
    ViewOnlyToolbarType(int id, String key) {
        super(id, key, null);
    }

    @Override
    public ToolbarSetting getToolbarSetting() {
        return getSettings().getViewToolbar();
    }
}
