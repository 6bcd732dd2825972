/*
 * Font listener that re-applies fonts on the header panel whenever the font changes; the new font
 * itself is not passed on.
 */
package feature.optionselector;

import java.awt.Font;

import jclient.FontListener;

class OptionSelectorFontListener implements FontListener {
    final OptionSelectorHeaderPanel view;

    OptionSelectorFontListener(OptionSelectorHeaderPanel headerPanel) {
        view = headerPanel;
    }

    @Override
    public void onFontChanged(Font font) {
        view.applyFont();
    }
}
