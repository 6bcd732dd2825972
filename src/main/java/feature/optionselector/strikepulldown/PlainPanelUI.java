package feature.optionselector.strikepulldown;

import javax.swing.plaf.PanelUI;

import veldaren.plaf.ThemedUI;

class PlainPanelUI extends PanelUI implements ThemedUI {

    private String themeKey;

    PlainPanelUI() {
    }

    @Override
    public void setThemeKey(String key) {
        themeKey = key;
    }

    @Override
    public String getThemeKey() {
        // Returned unchanged; NumberMenuItem appends its own suffixes, so before setThemeKey its
        // keys start with "null".
        return themeKey;
    }

}
