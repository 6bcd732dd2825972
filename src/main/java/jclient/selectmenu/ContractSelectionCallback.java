package jclient.selectmenu;

import feature.derivatives.OptionKey;

import jclient.Article;

import jfix.ParamEntry;

/**
 * Opens the selector from the menu, without a position, with an empty article and the derivative
 * entry that matched the key.
 */
class ContractSelectionCallback implements SelectionListener
{
   final OptionKey derivatives;
   final ContractSelectionListener listener;

   ContractSelectionCallback(ContractSelectionListener p, OptionKey derivatives)
   {
      listener = p;
      this.derivatives = derivatives;
   }

   @Override
   public void onSelected(ParamEntry type)
   {
      OptionSelectMenuItem.showOptionSelectorDefaultFor(listener.owner, Article.EMPTY,
         derivatives, type);
   }
}
