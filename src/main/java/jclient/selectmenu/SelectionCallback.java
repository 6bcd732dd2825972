/*
 * Receives the derivative entry chosen for an option key and opens the option selector beside the
 * listener's position row. Article.EMPTY stands in because no article was resolved on this path.
 */
package jclient.selectmenu;

import feature.derivatives.OptionKey;

import jclient.Article;
import jclient.PositionRow;

import jfix.ParamEntry;

class SelectionCallback implements SelectionListener
{
   final OptionKey derivatives;
   final DerivativesSelectionListener listener;
   
   SelectionCallback(DerivativesSelectionListener p, OptionKey derivatives)
   {
      listener = p;
      this.derivatives = derivatives;
   }

   @Override
   public void onSelected(ParamEntry type)
   {
      // The cast is valid because DerivativesSelectionListener is created only for a PositionRow.
      OptionSelectMenuItem.showOptionSelectorFor(listener.owner, Article.EMPTY, 
         derivatives, type, (PositionRow)listener.menu);
   }
}
