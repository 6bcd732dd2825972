package ia.pnlcurves;

import java.awt.Font;

import veldaren.wintab.FontChangeAdapter;

/**
 * Forwards font changes of the {@link PnlCurvesTab} to its content.
 */
class FontChangeListener extends FontChangeAdapter {

    final PnlCurvesTab owner;

    FontChangeListener( PnlCurvesTab owner) {
        this.owner = owner;
    }

    /**
     * Applies the new font to the tab's content.
     */
    @Override
    public void onFontChanged( Font font) {
        PnlCurvesTab.getContent( owner).updateFont( font);
    }

}
