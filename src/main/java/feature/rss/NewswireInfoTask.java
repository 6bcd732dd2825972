/*
 * Shows the newswire notice as a message with no parent component, filled with the page limit and
 * the current context's description, and then marks the page content as shown.
 */
package feature.rss;

import java.awt.Component;

import belvalio.NewswirePageContent;

import jutils.Dispatcher;

import trader.common.tag.ChainTags;

final class NewswireInfoTask implements Runnable {
    @Override
    public void run() {
        Dispatcher.showMessage((Component) null, ChainTags.NEWSWIRE_NOTICE.format(new String[]{"" + NewswirePageContent.getPageLimit(), RssGlobals.context().describe()}));
        NewswirePageContent.markShown();
    }
}
