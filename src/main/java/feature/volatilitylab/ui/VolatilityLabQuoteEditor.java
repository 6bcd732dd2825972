/*
 * Combo box used as a QuoteElementEditor's add-quote control, and it does not show a picked
 * article directly. With Flags.mode 0, an empty article, or one with the same contract as the
 * current element, clears the box to Article.EMPTY. Any other article has its contract details
 * requested through a BindQuoteCallback. The static bindQuote and applyQuote give callbacks a way
 * to subscribe to the article and to set it via the superclass.
 */
package feature.volatilitylab.ui;

import feature.company.fundamentals.logic.FundamentalsContext;

import jalrotor.models.Callbacks;

import jclient.Article;

import elrelin.SecDefUtils;

import trader.configuration.data.QuoteElement;

final class VolatilityLabQuoteEditor
extends ComboBox {
    final QuoteElementEditor owner;

    VolatilityLabQuoteEditor(QuoteElementEditor quoteElementPanel2, FundamentalsContext fundamentalsContext) {
        super(fundamentalsContext);
        this.owner = quoteElementPanel2;
        this.putClientProperty("IgnoreDeepBg", Boolean.TRUE);
    }

    @Override
    public void setQuote(Article article) {
        if (Flags.mode == 0) {
            if (Article.isEmpty(article) || article.sameContract(this.resolveQuote())) {
                super.setQuote(Article.EMPTY);
            } else {
                article.contractDetails().request(new BindQuoteCallback(this, article));
            }
        }
    }

    private void bindQuote(Article article) {
        article.subscribe(Callbacks.wrap(new QuoteFeedCallback(this, article)));
    }

    /**
     * Returns null when there is no element. Otherwise it returns the element's article, or, when
     * that article is empty and the element has a non-blank symbol, the contract looked up by that
     * symbol.
     */
    private Article resolveQuote() {
        Article article;
        int n = Flags.mode;
        QuoteElement quoteElement = this.getQuoteElement();
        if (n == 0) {
            if (quoteElement == null) {
                return null;
            }
        }
        Article article2 = article = quoteElement.article();
        if (n == 0) {
            if (Article.isEmpty(article2) && !SecDefUtils.isBlank(quoteElement.getSymbol())) {
                article = QuoteElementPanel.application().contracts().lookup(quoteElement.getSymbol(), null);
            }
            article2 = article;
        }
        return article2;
    }

    static void bindQuote(VolatilityLabQuoteEditor editor, Article article) {
        editor.bindQuote(article);
    }

    static void applyQuote(VolatilityLabQuoteEditor editor, Article article) {
        editor.superSetQuote(article);
    }

    /**
     * Lets the static applyQuote reach the superclass setQuote, bypassing the filtering in the
     * override above.
     */
    private void superSetQuote(Article article) {
        super.setQuote(article);
    }
}
