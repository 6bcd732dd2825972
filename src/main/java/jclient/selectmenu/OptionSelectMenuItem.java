/*
 * A menu item that opens an option selector for the context's contract. perform asks the data
 * service for a security definition. When the portfolio view's selected row for this window is a
 * position row, DerivativesSelectionListener handles the answer and the selector is placed beside
 * that position. Otherwise ContractSelectionListener opens the selector from the select menu. The
 * static helpers at the end let those listener and callback classes reach the private show and
 * load methods.
 */
package jclient.selectmenu;

import java.awt.event.ActionEvent;

import feature.derivatives.OptionKey;
import feature.optionselector.OptionSelectorTab;

import jclient.Article;
import jclient.PortfolioSource;
import jclient.PositionRow;
import jclient.TableRowFinder;
import jclient.TableRow;
import jclient.TableSelection;

import jfix.ParamEntry;
import jfix.SecType;
import jfix.SecTypeIssuer;

import trader.quotematrix.QuoteSource;
import trader.tab.TabContent;

public class OptionSelectMenuItem extends ContractMenuItem
{
   public OptionSelectMenuItem(MenuContext ctx, SecType type)
   {
      super(ctx, SecTypeIssuer.describeSecType(type), type);
   }

   private void showOptionSelector(Article article, OptionKey key, ParamEntry deriv,
      PositionRow position)
   {
      OptionSelectorTab tab = new OptionSelectorTab(article, key, deriv);
      // The row's source is cast to PortfolioSource, so any other source type throws a
      // ClassCastException here.
      PortfolioSource source = (PortfolioSource)position.getSource();
      TabContent content = getAppContext().getTabManager().findTab(source);
      // When the source has no tab and is a QuoteSource, the selector opens from the quote view,
      // and in mode 0 that ends the method.
      if(content == null && source instanceof QuoteSource)
      {
         tab.openFromQx(((QuoteSource)source).getView(), getContext(), 
            getContext().getWindowSource());
         if(ContractMenuFlavour.mode == 0)
         { 
            return;
         }
      }
      // This line is reached when a tab was found or the source is not a QuoteSource.
      tab.openFromTab(content, getContext(), getContext().getWindowSource());
   }
   
   private void showOptionSelectorDefault(Article article, 
      OptionKey key, ParamEntry deriv)
   {
      new OptionSelectorTab(article, key, deriv).openFromSelectMenu(getContext());
   }
   
   private void loadDerivatives(OptionKey key, SelectionListener callback)
   {
      // DerivativesResultCallback matches the fetched derivatives against the key's slot.
      getAppContext().getDerivativeService().fetch(key.getSymbol(), 
         key.getSlot(), key.getType(), new DerivativesResultCallback(this, key, callback));
   }

   @Override
   public void perform(ActionEvent event)
   {
      // used records whether the selected row is a PositionRow; a true value skips the
      // contract-listener request below.
      boolean used = false;
      TableRowFinder tbm = getAppContext().getPortfolioView();

      TableSelection selection = tbm.findRow(getContext().getWindowSource()); 
      if(selection != null)
      {
         TableRow menu = tbm.getRow(selection);
         used = menu instanceof PositionRow;
         if(ContractMenuFlavour.mode == 0 && used)
         {
            getAppContext().getDataService().requestSecDef(
               getContext().getRouteCode(), getContext().getSecType(), 
               new DerivativesSelectionListener(this, menu));
         }
      }
      
      // A missing selection, or a row that is not a PositionRow, falls back to the contract
      // listener, which opens the selector in its default placement.
      if(!used)
      {
         getAppContext().getDataService().requestSecDef(
            getContext().getRouteCode(), getContext().getSecType(), 
            new ContractSelectionListener(this));
      }
   }
   
   /**
    * These static bridges give the package's listener and callback classes access to this item's
    * private methods.
    */
   static void showOptionSelectorFor(OptionSelectMenuItem p, Article article, 
      OptionKey key, ParamEntry deriv, PositionRow position)
   {
      p.showOptionSelector(article, key, deriv, position);
   }
   
   static void loadDerivativesFor(OptionSelectMenuItem p, 
      OptionKey key, SelectionListener callback)
   {
      p.loadDerivatives(key, callback);
   }
   
   static void showOptionSelectorDefaultFor(OptionSelectMenuItem p, 
      Article article,  OptionKey key, ParamEntry deriv)
   {
      p.showOptionSelectorDefault(article, key, deriv);
   }
}
