package veldaren.wintab;

import java.awt.Font;

import jclient.FontDataListener;

/**
 * Gives a wintab tab the new font of its font type.
 */
class WintabFontListener implements FontDataListener {

    private final WintabTab tab;

    WintabFontListener(WintabTab tab) {
        this.tab = tab;
    }

    @Override
    public void onFontChanged(Font font) {
        tab.applyFont(font);
    }
}
