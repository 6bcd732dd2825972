/*
 * Supplies the colors for the pull-down panel from UIManager, using keys built from a settable
 * theme key. Each getter appends a suffix such as ".background" to getThemeKey(), which adds
 * "Button". When ChartUtils.isNull accepts the looked-up value, the getter falls back to black or
 * white.
 */
package feature.optionselector.strikepulldown;

import java.awt.Color;

import javax.swing.UIManager;
import javax.swing.plaf.PanelUI;

import veldaren.plaf.ThemeKeyAware;

import jutils.ChartUtils;

class ButtonColorUI extends PanelUI implements ThemeKeyAware {

    private String themeKey;

    ButtonColorUI() {
    }

    /**
     * The normal state falls back to a black background and white foreground, and the selected
     * getters below fall back to the reverse pair.
     */
    Color getBackgroundColor() {
        Color res = UIManager.getColor(getThemeKey() + ".background");
        if (ChartUtils.isNull(res)) {
            res = Color.BLACK;
        }
        return res;
    }

    Color getForegroundColor() {
        Color res = UIManager.getColor(getThemeKey() + ".foreground");
        if (ChartUtils.isNull(res)) {
            res = Color.WHITE;
        }
        return res;
    }

    Color getSelectedBackgroundColor() {
        Color res = UIManager.getColor(getThemeKey() + ".selectedBackground");
        if (ChartUtils.isNull(res)) {
            res = Color.WHITE;
        }
        return res;
    }

    Color getSelectedForegroundColor() {
        Color res = UIManager.getColor(getThemeKey() + ".selectedForeground");
        if (ChartUtils.isNull(res)) {
            res = Color.BLACK;
        }
        return res;
    }

    @Override
    public void setThemeKey(String key) {
        themeKey = key;

    }

    @Override
    public String getThemeKey() {
        // With key "dark" the lookups become "darkButton.background" and so on. Before setThemeKey
        // is called, string concatenation turns the null field into "nullButton".
        return themeKey + "Button";
    }

}
