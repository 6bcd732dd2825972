/*
 * Runnable that hands a spread scanner series to the tab controller's scan model, then refreshes
 * the tab's overlay, skipping the refresh while no overlay exists.
 */
package feature.spreadbuilder.ui;

class SpreadScanTask implements Runnable
{
    final SpreadBuilderTab tab;
    final feature.spreadscanner.SpreadScannerSeries series;
    SpreadScanTask(SpreadBuilderTab tab, feature.spreadscanner.SpreadScannerSeries spreadScannerSeries)
    {
        this.tab = tab;
        series = spreadScannerSeries;
    }

    public void run()
    {
        tab.getController().getScanModel().setSeries(series);
        if(SpreadBuilderTab.getOverlay(tab) != null)
            SpreadBuilderTab.getOverlay(tab).refresh();
    }
}
