package feature.spreadbuilder.ui;

import jclient.Watermark;

import feature.spreadscanner.SpreadScannerSeries;

/**
 * The overlay of a spread builder's content dialog: its watermark names the underlying of the
 * spread scan the builder shows, while the dialog is active.
 */
class SpreadOverlay {

    final SpreadBuilderTab tab;
    private Watermark watermark;

    SpreadOverlay(SpreadBuilderTab tab, Watermark watermark) {
        this.tab = tab;
        this.watermark = watermark;
    }

    void refresh() {
        if (watermark == null) {
            return;
        }
        SpreadScannerSeries series = tab.getController().getScanModel().getSeries();
        watermark.setText(series == null ? "" : series.getUnderlying().getSymbol());
        watermark.repaint();
    }

    void activate() {
        if (watermark != null) {
            watermark.setShown(true);
        }
    }

    void deactivate() {
        if (watermark != null) {
            watermark.setShown(false);
        }
    }

    void dispose() {
        if (watermark != null) {
            watermark.destroy();
            watermark = null;
        }
    }
}
