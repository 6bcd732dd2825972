/*
 * Base for columns that show two values, bid then ask, in one cell. Each column draws them with
 * its own PairRenderer, which has two labels and a separator. configureEditor picks the values: a
 * stock leg matching the combo's calculated-top article uses the frozen synthetic combo record via
 * getRecordValues. Every other leg uses live values from getDisplayValues. These columns are never
 * editable and have no choices.
 */
package trader.option.combo;

import java.awt.Component;

import javax.swing.table.TableCellRenderer;

import feature.combo.calctop.CalcTop;

import jclient.Article;
import jclient.TopView;
import jclient.record.KeepAlivePreference;
import jclient.record.QuoteRecord;

import jutils.ChartUtils;

import obtator.jutils.Strings;

abstract class PairColumn extends OptionLegColumn<String> {
    /**
     * One renderer per column is reconfigured for each cell, so its state reflects only the cell
     * configured last.
     */
    protected final PairRenderer renderer = new PairRenderer();

    @Override
    public boolean keepAliveAllowed() {
        return true;
    }

    @Override
    public TableCellRenderer getRenderer(ChainSelection model, LegRow row) {
        return this.renderer;
    }

    @Override
    boolean hasChoices() {
        return false;
    }

    @Override
    String getCellValue(LegRow row) {
        return null;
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

    abstract String[] getDisplayValues(Article article);

    abstract String[] getRecordValues(QuoteRecord record);

    @Override
    public void configureEditor(ChainSelection model, LegRow row, Component component, boolean isSelected, boolean changePosition) {
        String bid = null;
        String ask = null;
        String[] values = null;
        Article article = row.getArticle();
        // A missing article clears the separator. Bid and ask then stay null and are written to
        // the labels as blank.
        if (Article.isMissing(article)) {
            PairRenderer.getSeparatorLabel(this.renderer).setText("");
        } else {
            Article comboArticle = model.getComboArticle();
            if (!Article.isMissing(comboArticle)) {
                // The synthetic match needs a stock row whose key equals the key of the article
                // behind the combo's calculated top.
                CalcTop calcTop = comboArticle.getMarketData().getCalcTop();
                /*
                 * check synthetic combo
                 */
                boolean frozenSynthetic = article.isStock()
                        && calcTop != null
                        && !Article.isMissing(calcTop.getArticle())
                        && ChartUtils.equal(article.getKey(), calcTop.getArticle().getKey());
                if (frozenSynthetic) {
                    // Quotes for the frozen synthetic view are read with the AS_IS keep-alive
                    // preference.
                    QuoteRecord record = calcTop.getArticle().getMarketData().getQuotes(KeepAlivePreference.AS_IS).forView(TopView.FROZEN_SYNTHETIC_COMBO);
                    values = this.getRecordValues(record);
                }
            }
            // Live values are the fallback both when there is no combo article and when the row is
            // not the synthetic match.
            if (values == null) {
                values = this.getDisplayValues(article);
            }
            // Both getter implementations return two elements, with bid first.
            bid = values[0];
            ask = values[1];
            PairRenderer.getSeparatorLabel(this.renderer).setText("x");
        }
        // When the row gives no background, the shared renderer's background is cleared so that it
        // inherits its parent's.
        if (row.getBackground(this) != null)
            this.renderer.setBackground(row.getBackground(this));
        else
            this.renderer.setBackground(null);
        this.renderer.setBorder(row.getBorder(this.renderer, this));
        PairRenderer.getFirstLabel(this.renderer).setText(Strings.notNull(bid));
        PairRenderer.getSecondLabel(this.renderer).setText(Strings.notNull(ask));
    }

    PairColumn() {
    }
}
