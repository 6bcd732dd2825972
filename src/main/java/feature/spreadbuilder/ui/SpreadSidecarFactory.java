/*
 * Sidecar controller that builds a SpreadSidecarDialog for the given window, handing it the shared
 * order holder; the window must be a TabPage or the cast fails.
 */
package feature.spreadbuilder.ui;

import java.awt.Window;

import veldaren.sidecar.SidecarDialog;
import veldaren.sidecar.TabSidecarController;

import trader.tab.TabPage;

final class SpreadSidecarFactory
extends TabSidecarController
{
    final QuoteOrderHolder accessTag;

    SpreadSidecarFactory(QuoteOrderHolder quoteOrderHolder)
    {
        super();
        accessTag = quoteOrderHolder;
    }

    public SidecarDialog createPanel(Window window)
    {
        return new SpreadSidecarDialog((TabPage)window, accessTag);
    }
}
