/*
 * One table row per article: the primary ticker, a benchmark or a custom comparison. Its color and
 * its add and remove actions are all delegated to the owning RelativeTickersTable.
 */
package feature.volatilitylab.relativeTickers;

import java.awt.Color;

import jclient.Article;
import jclient.BaseQuoteRow;

import jcolumn.volatilitylab.QuoteRowAction;

/** Row representing a quote retrieved for the comparison table */
class QuoteRow extends BaseQuoteRow implements QuoteRowAction {
   @Override
   public RelativeTickersTable getTable() {
      return (RelativeTickersTable)super.getTable();
   }

   private final boolean selected;

   @Override
   public int getRowHeight() {
      return 6;
   }

   @Override
   public int getColumnCount() {
      return 2;
   }

   @Override
   public boolean isSelected() {
      return selected;
   }

   /**
    * selected is fixed for the row's lifetime; reloadRows passes false for the primary and
    * benchmark rows and true for custom rows.
    */
   public QuoteRow(RelativeTickersTable tableModel, Article article, boolean selected) {
      super(tableModel);
      setArticle(article);
      this.selected = selected;
   }

   @Override
   public Color getColor() {
      return getTable().getColorFor(getArticle());
   }

   @Override
   public void onAdd() {
      // Flips whether this article is among the selected comparisons.
      getTable().toggleComparison(getArticle());
   }

   @Override
   public void onRemove() {
      // Removes only from the custom list, through the table.
      getTable().removeQuote(getArticle());
   }
}
