package feature.optionselector;

import jclient.ParentWindowSource;

import trader.quotematrix.QxContent;

/**
 * Deferred opener for openFromQx. It anchors the sidecar to a row of the quote matrix table.
 */
class QxSidecarOpener implements Runnable {
    final QxContent source;
    final ParentWindowSource quote;
    final OptionSelectorTab tab;

    QxSidecarOpener(OptionSelectorTab tab, QxContent position, ParentWindowSource source) {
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
