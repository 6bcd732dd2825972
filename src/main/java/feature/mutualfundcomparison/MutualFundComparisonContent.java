/*
 * Tab content for the comparison view. It attaches only while the feature is enabled, cannot be
 * detached, and keeps its article as the first quote element. getArticle reads that element or
 * falls back to Article.NONE. setArticle replaces the whole list with one element and reports
 * whether it changed anything.
 */
package feature.mutualfundcomparison;

import jclient.Article;

import belvalio.ContentCopySettings;

import veldaren.wintab.WintabECContextContent;

import trader.configuration.data.ArQuoteElements;
import trader.configuration.data.QuoteElement;
import trader.tab.TabPage;

public class MutualFundComparisonContent extends WintabECContextContent {

    @Override
    public boolean isDetachable() {
        return false;
    }

    public boolean isAllowed() {
        return ShowMutualFundComparisonAction.isAllowed();
    }

    @Override
    public void attach(TabPage page) {
        // While the feature is disabled, attach neither registers the content with the page
        // registry nor activates it.
        if (!isAllowed()) {
            return;
        }
        getHost().getTabManager().getPageRegistry().attach(page, this);
        this.setActive(true);
    }

    @Override
    public MutualFundComparisonContent duplicate() {
        return (MutualFundComparisonContent) super.duplicate();
    }

    @Override
    public ContentCopySettings getCopySettings() {

        // The current feature flag is passed along with the page registry, so the copy settings
        // follow whether the feature is enabled.
        return ContentCopySettings.createOptional(getHost().getTabManager().getPageRegistry(), isAllowed());
    }

    @Override
    public void refresh() {
    }

    public Article getArticle() {
        final ArQuoteElements quotes = this.getQuoteElements();
        if (quotes == null) {
            return Article.NONE;
        }
        // A missing or empty quote list yields Article.NONE, so callers never get null from this
        // method.
        return quotes.isEmpty() ? Article.NONE : quotes.get(0).getArticle();
    }

    public boolean setArticle(final Article article) {
        // The check compares references, so an equal but distinct Article object still replaces
        // the list and returns true.
        if ((Article.isNone(article))
                || (article == this.getArticle()))
            return false;
        final ArQuoteElements quotes = new ArQuoteElements();
        quotes.add(QuoteElement.create(article));
        this.setQuoteElements(quotes);
        return true;
    }

}
