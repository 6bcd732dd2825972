/*
 * Toolbar type for NONE. It still returns the trading toolbar setting, the same one AOM uses.
 */
package feature.mainwin;

import belvalio.ToolbarSetting;

final class NoneToolbarType extends ToolbarType {
    NoneToolbarType(int id, String key) {
        super(id, key, null);
    }

    @Override
    public ToolbarSetting getToolbarSetting() {
        return getSettings().getTradingToolbar();
    }
}
