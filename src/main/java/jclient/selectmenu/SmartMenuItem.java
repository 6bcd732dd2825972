/*
 * A menu item for a cash contract whose caption shows whether it routes through SMART. The caption
 * is chosen from the context and the smart flag before the item exists, and the caption's suffix
 * decides whether the SMART UI is installed. perform builds a CASH request and may reroute it.
 * getLabel prefixes the caption with the route code.
 */
package jclient.selectmenu;

import java.awt.event.ActionEvent;

import feature.exchangegroup.ExchangeGroupChecker;

import jclient.AppContext;
import jclient.ContractRequest;

import jfix.SecType;

import veldaren.menu.LabeledMenuItem;

import jutils.ChartUtils;

import trader.common.tag.ChainTags;

public class SmartMenuItem extends MenuItemBase implements LabeledMenuItem
{
   private static final String SMART_SUFFIX = " (SMART)";
   private final boolean smart;
   
   protected boolean isSmart()
   {
      return smart;
   }
   
   private boolean hasSmartSuffix()
   {
      return getText().endsWith(SMART_SUFFIX);
   }
   
   public SmartMenuItem(MenuContext ctx, boolean isSmart)
   {
      // The caption comes from a static method because no instance member may be used before super
      // runs.
      super(ctx, smartLabel(ctx, isSmart));
      
      smart = isSmart;      
      // In mode 0 the SMART UI is set only when the caption ends in " (SMART)"; in other modes it
      // is always set.
      if(ContractMenuFlavour.mode == 0)
      {
         if(!hasSmartSuffix())
         {
            return;
         }
      }
      setUI(new StockMenuItem.SmartStockMenuItemUI());
   }

   public boolean isExchangeGroupSmart()
   {
      MenuContext ctx = getContext();
      boolean expected = hasSmartSuffix();
      ExchangeGroupChecker checker = AppContext.instance()
         .getExchangeGroups().getChecker();
      boolean result = checker.isSameGroup(ctx.getSymbol(), 
         ctx.getExchange());
      
      if(ContractMenuFlavour.mode == 0)
      {
         // lookup.find(...).getFirst() expects at least one SMART cash contract to be found for
         // the symbol.
         if(!result && expected)
         {
            // fall back to the SMART cash contract of the symbol
            result = checker.isInGroup(getAppContext().getExchangeGroups()
               .getLookup().find("SMART", ctx.getSymbol(), SecType.CASH, null)
               .getFirst().getConId());
         }
      }
      return result;
   }

   private static String smartLabel(MenuContext ctx, boolean isSmart)
   {
      if(ContractMenuFlavour.mode == 0)
      {
         if(isSmart && ChartUtils.isExchangeSymbol(ctx.getSymbol()))
         {
            return ChainTags.PRIMARY_LABEL.value();
         }
      }
      // The suffix goes on the non-smart caption. With isSmart false the caption is the default
      // label plus " (SMART)", and with isSmart true it is the plain default label. In mode 0, a
      // smart item whose symbol is an exchange symbol takes the primary label instead.
      return isSmart ? ChainTags.DEFAULT_LABEL.value() 
         : (ChainTags.DEFAULT_LABEL.value() + SMART_SUFFIX);
   }
   
   @Override
   public void perform(ActionEvent event)
   {
      ContractRequest params = createRequest(SecType.CASH);
      if(ContractMenuFlavour.mode == 0)
      {
         // A request is rerouted only in mode 0, and only for a non-smart item with a combo
         // context whose symbol is an exchange symbol. The route then becomes SMART and the symbol
         // becomes the exchange.
         if(ChartUtils.isExchangeSymbol(context.getSymbol()))
         {
            if(context.isCombo())
            {
               if(!smart)
               {
                  params.setRoute("SMART");
                  params.setExchange(context.getSymbol());
               }
            }
         }
      }
      
      submit(params);
   }
   
   @Override
   public String getLabel()
   {
      // Example: route code R and caption C give "R.C"; a null context gives null.
      return (context != null) ? (context.getRouteCode() + "." + getText()) : null;
   }

   public boolean isPrimaryLabel()
   {
      // True only for an item with a context whose caption is exactly the primary label.
      return context != null 
         && ChainTags.PRIMARY_LABEL.value().equals(getText());
   }
}
