/*
 * Overlay contributor with fixed priority 10 that builds the tab's overlay from the watermark in
 * install. It forwards refresh, activate and deactivate to that overlay, so install must run
 * before any of them.
 */
package feature.spreadbuilder.ui;

import jclient.Watermark;

import trader.common.ui.OverlayContributor;

class SpreadPanelDelegate implements OverlayContributor
{

    private SpreadOverlay overlay;
    final SpreadBuilderTab tab;

    SpreadPanelDelegate(SpreadBuilderTab spreadBuilderTab)
    {
        tab = spreadBuilderTab;
    }

    public int getPriority()
    {
        return 10;
    }

    public void install(Watermark watermark)
    {
        overlay = SpreadBuilderTab.createOverlay(tab, watermark);
    }

    public void refresh()
    {
        overlay.refresh();
    }

    public void activate()
    {
        overlay.activate();
    }

    public void deactivate()
    {
        overlay.deactivate();
    }
}
