/*
 * Runs when the subscribed article delivers its parameter entry. It interns an option key from the
 * owning item's route code and trading class plus the article's security type and exchange, then
 * opens the default option selector for the article.
 */
package jclient.selectmenu;

import feature.derivatives.OptionKey;

import jalrotor.models.Callback;

import jclient.Article;

import jfix.ParamEntry;

class ContractArticleCallback implements Callback<ParamEntry>
{
   final Article article;
   final ContractSelectionListener listener;
   
   ContractArticleCallback(ContractSelectionListener p, Article art)
   {
      listener = p;
      article = art;
   }
   
   @Override
   public void execute(ParamEntry model)
   {
      OptionSelectMenuItem.showOptionSelectorDefaultFor(
         listener.owner, article, 
         OptionKey.intern(
            listener.owner.getContext().getRouteCode(), 
            listener.owner.getContext().getTradingClass(), 
            article.getSecType(), article.getExchange()), 
         article.getParamEntry());            
   }
}
