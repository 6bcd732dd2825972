/*
 * Deferred step of OptionSelectorTab.openFromQx: when run, it opens the selector sidecar in the
 * given quote matrix page, anchored to the given quote's row.
 */
package feature.optionselector;

import jclient.ParentWindowSource;

import trader.quotematrix.QuoteMatrixPage;

class QxSidecarOpener implements Runnable {
    final QuoteMatrixPage source;
    final ParentWindowSource quote;
    final OptionSelectorTab tab;

    QxSidecarOpener(OptionSelectorTab tab, QuoteMatrixPage position, ParentWindowSource source) {
        this.tab = tab;
        this.source = position;
        quote = source;
    }


    @Override
    public void run() {
        OptionSelectorSidecarDialog.openFromQx(
                source, tab, quote);
    }
}
