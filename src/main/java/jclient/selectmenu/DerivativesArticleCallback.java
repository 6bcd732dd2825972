/*
 * Runs when the article from a position-row request delivers its parameter entry. It interns an
 * option key from the owner's route code and trading class and the article's security type and
 * exchange, then opens the selector beside that row.
 */
package jclient.selectmenu;

import feature.derivatives.OptionKey;

import jalrotor.models.Callback;

import jclient.Article;
import jclient.PositionRow;

import jfix.ParamEntry;

class DerivativesArticleCallback implements Callback<ParamEntry>
{
   final Article article;
   final DerivativesSelectionListener listener;
   
   DerivativesArticleCallback(DerivativesSelectionListener p, Article art)
   {
      listener = p;
      article = art;
   }
   
   @Override
   public void execute(ParamEntry type)
   {
      // The cast holds because perform starts this path only for a PositionRow.
      OptionSelectMenuItem.showOptionSelectorFor(
         listener.owner, article, 
         OptionKey.intern(
            listener.owner.getContext().getRouteCode(), 
            listener.owner.getContext().getTradingClass(), 
            article.getSecType(), article.getExchange()), 
         article.getParamEntry(), (PositionRow)listener.menu);  
   }
}
