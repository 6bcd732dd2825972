/*
 * Handles the security-definition answer when no position row is selected. A found article is
 * subscribed with a ContractArticleCallback; a failure loads derivatives for a key built from the
 * menu context alone.
 */
package jclient.selectmenu;

import feature.derivatives.OptionKey;

import jclient.Article;

import trader.common.data.ArticleCallback;

class ContractSelectionListener implements ArticleCallback
{
   final OptionSelectMenuItem owner;
   
   ContractSelectionListener(OptionSelectMenuItem p)
   {
      owner = p;
   }

   @Override
   public void onArticle(Article article)
   {
      article.subscribe(new ContractArticleCallback(this, article));
   }

   @Override
   public void onFailure(String message)
   {
      // Without an article, the security type and exchange come from the context.
      OptionKey opt = OptionKey.intern(
         owner.getContext().getRouteCode(), owner.getContext().getTradingClass(), 
         owner.getContext().getSecType(), owner.getContext().getExchange());
         
      OptionSelectMenuItem.loadDerivativesFor(owner, opt, 
         new ContractSelectionCallback(this, opt));
   }
}
