/*
 * Handles the security-definition answer for a selected position row. A found article is
 * subscribed with a DerivativesArticleCallback. A failure loads derivatives for a key built from
 * the menu context, and a SelectionCallback then opens the selector for the matching entry. The
 * row is kept so both paths can place the selector beside it.
 */
package jclient.selectmenu;

import feature.derivatives.OptionKey;

import jclient.TableRow;
import jclient.Article;

import trader.common.data.ArticleCallback;

class DerivativesSelectionListener implements ArticleCallback
{
   final TableRow menu;
   final OptionSelectMenuItem owner;
   
   DerivativesSelectionListener(OptionSelectMenuItem p, TableRow menu)
   {
      owner = p;
      this.menu = menu;
   }

   @Override
   public void onArticle(Article article)
   {
      article.subscribe(new DerivativesArticleCallback(this, article));
   }

   @Override
   public void onFailure(String message)
   {
      OptionKey opt = OptionKey.intern(
         owner.getContext().getRouteCode(), owner.getContext().getTradingClass(), 
         owner.getContext().getSecType(), owner.getContext().getExchange());
      
      OptionSelectMenuItem.loadDerivativesFor(owner, opt, 
         new SelectionCallback(this, opt));
   }
}
