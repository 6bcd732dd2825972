package feature.activitymonitor.ui;

import java.awt.Font;

import jclient.FontListener;

/**
 * Resizes the column header panel when the font of its type changes.
 */
class FontChangeHandler implements FontListener {
    final ColumnHeaderPanel owner;

    FontChangeHandler(ColumnHeaderPanel owner) {
        this.owner = owner;
    }

    @Override
    public void fontChanged(Font font) {
        owner.onFontChanged();
    }
}
