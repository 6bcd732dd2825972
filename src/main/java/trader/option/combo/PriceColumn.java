/*
 * Base for read-only columns that show one price. getCellValue fetches the prices for a row's
 * article through the view from getTopView and passes them to formatPrice, where subclasses pick
 * one field. Empty articles show blank without any fetch.
 */
package trader.option.combo;

import java.awt.Component;
import java.awt.FontMetrics;

import feature.market.BasisPointsData;

import jclient.Article;
import jclient.record.KeepAlivePreference;

abstract class PriceColumn extends OptionLegColumn<String> {
    @Override
    boolean hasChoices() {
        return false;
    }

    @Override
    public boolean canEdit(ChainSelection model, LegRow row) {
        return false;
    }

    @Override
    public boolean isSelected(LegRow row, String key) {
        return false;
    }

    @Override
    public void configureEditor(ChainSelection table, LegRow row, Component editor, boolean isSelected) {
    }

    @Override
    String getCellValue(LegRow row) {
        Article article = row.getArticle();
        if (Article.isEmpty(article)) {
            return "";
        }
        BasisPointsData val = article.getQuoteProvider().getPrices(this.getTopView(article), KeepAlivePreference.resolve(this));
        return this.formatPrice(article, val);
    }

    abstract String formatPrice(Article article, BasisPointsData value);

    @Override
    void computeWidth(FontMetrics fm) {
        // All price columns share one width, measured from a sample price string.
        this.m_width = fm.stringWidth("89,999.22");
    }
}
