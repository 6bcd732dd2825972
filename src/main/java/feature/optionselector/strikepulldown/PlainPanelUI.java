/*
 * Holds the theme key that NumberMenuItem uses to build UIManager color keys. The key is returned
 * exactly as set.
 */
package feature.optionselector.strikepulldown;

import javax.swing.plaf.PanelUI;

import veldaren.plaf.ThemeKeyAware;

class PlainPanelUI extends PanelUI implements ThemeKeyAware {

    private String themeKey;

    PlainPanelUI() {
    }

    @Override
    public void setThemeKey(String key) {
        themeKey = key;
    }

    @Override
    public String getThemeKey() {
        return themeKey;
    }

}
