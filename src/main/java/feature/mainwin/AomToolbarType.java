/*
 * Toolbar type for the AOM main window. It is backed by the trading toolbar setting, read from the
 * application settings on each call.
 */
package feature.mainwin;

import belvalio.ToolbarSetting;

final class AomToolbarType extends ToolbarType {
    AomToolbarType(int id, String key) {
        super(id, key, null);
    }

    @Override
    public ToolbarSetting getToolbarSetting() {
        return getSettings().getTradingToolbar();
    }
}
