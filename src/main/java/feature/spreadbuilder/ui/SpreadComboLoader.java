package feature.spreadbuilder.ui;

import jclient.Article;

import feature.spreadscanner.SpreadScannerSeries;

/**
 * Loads the spreads of a scanner's series into the spread builder: each contract of the series
 * becomes a leg.
 */
class SpreadComboLoader implements Runnable {

    final SpreadBuilderTab tab;
    final SpreadScannerSeries<?> series;

    SpreadComboLoader(SpreadBuilderTab tab, SpreadScannerSeries<?> series) {
        this.tab = tab;
        this.series = series;
    }

    @Override
    public void run() {
        for (Object item : series.getItems()) {
            if (item instanceof Article) {
                SpreadBuilderTab.addOptionQuote(tab, (Article) item);
            }
        }
    }
}
