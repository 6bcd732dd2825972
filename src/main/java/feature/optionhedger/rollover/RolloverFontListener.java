/*
 * Forwards each font change to the table panel's applyFont, so the panel picks up the new font as
 * soon as it changes.
 */
package feature.optionhedger.rollover;

import java.awt.Font;

import jclient.FontListener;

class RolloverFontListener implements FontListener {

    final RolloverTablePanel panel; // initialize in constructor


    RolloverFontListener(RolloverTablePanel panel) {
        super();
        this.panel = panel;
    }


    @Override
    public void fontChanged(Font font) {
        this.panel.applyFont(font);
    }
}
