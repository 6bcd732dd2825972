/*
 * Copies what the user entered in an order creator onto an existing order and returns an error, or
 * null when no step set one. It first checks that any change of order type and time in force is
 * supported, and returns before touching the order if not. It then copies quantity, type, prices,
 * OCA group, account and time condition. Prices are divided by the market rule's minimum quantity.
 * Side, account spec and open/close are copied only while the order is untransmitted. Subclasses
 * supply the attribute set checked on transmitted orders, a final resolve step and the quantity
 * offset; their results can replace the error code.
 */
package trader.order;

import jalrotor.def.AccountSpec;

import jattrib.Attribute;
import jattrib.Attributes;
import jattrib.attribs.ContinuousUpdate;

import java.util.List;

import jclient.Article;
import jclient.AppContext;
import jclient.Order;
import jclient.OrderCreator;

import ixnorel.ModifyErrors;
import ixnorel.OrderError;
import ixnorel.OrderErrors;

import jfa.FAController;

import jfix.FixOrderState;
import jfix.TimeInForce;

import jibtypes.OrderType;
import jibtypes.OrderTypeList;

import jmarketrules.MarketRule;

import jutils.ChartUtils;

import feature.market.efp.EfpUtils;

/**
 * Applies the values entered in an order creator to an existing order.
 */
public abstract class OrderModifier {
     private final OrderCreator creator;

     /**
      * Subclasses supply the attribute set checked on a transmitted order.
      */
     protected abstract Attributes getAttributes();
     /**
      * Subclasses supply a final resolve step; a non-null result replaces any error set earlier.
      */
     protected abstract OrderError resolveOrder(Order order);
     /**
      * Subclasses supply the amount adjustQuantity subtracts from the creator's total quantity.
      */
     protected abstract int computeMinQty(Order order);
     
     public OrderModifier(OrderCreator creator) {
        this.creator = creator;
     }
    /**
     * Applies changes made by a user to an order
    * @param order The order to modify
    * @param account The account to set on the order
    */
    public OrderError modify(Order order, OrderAccount account, boolean transmit) {
        // The state is captured before any field is changed, so every later branch sees whether
        // the order had been transmitted on entry.
        boolean transmitted = order.getState() != FixOrderState.UNTRANSMITTED;
        OrderError res = checkMarketMatch(order);
        if (res != null) {
            // The two checks run before any mutation, so a rejected type or time in force leaves
            // the order untouched.
            return res;
        }
        res = checkExchangeEligibility(order);
        if (res != null) {
            return res;
        }
        Article ec;
        MarketRule rules;
        // minQty stays 1 when the article or its market rule is missing, and dividing by 1 leaves
        // prices as entered.
        int minQty = 1;
        ec = order.getArticle();
        if (ec== null) {
            ChartUtils.logError("Error: modifying api order with null ec");
        } else if ((rules=ec.getMarketRule()) == null) {
            ChartUtils.logError("Error: modifying api order with null mkt rule");
        } else {
            minQty = rules.getMinQuantity();
        }

        adjustQuantity(order);
        order.setOrderType(creator.getOrderType());        
        order.getAttributes().setClientTag(creator.getAttributes().getClientTag());
        order.setOrderRef(creator.getOrderRef());
        
        if (order.hasExecution()) {
            order.getExecution().update(creator.getExecution());
        }
        // orders carrying an EFP value are updated by the EFP helper instead of taking the limit price
        if (order.getAttributes().getEfpValue() != Double.MAX_VALUE) {
            EfpUtils.applyEfp(order);
        } else {
            order.setLimitPrice(scaleValue(creator.getLimitPrice(), minQty));
        }
        
        // For a working trailing order that uses an aux price, an unchanged trail amount and unit
        // with a different scaled aux price returns AUX_PRICE_CHANGED. By that point quantity,
        // type, tag, reference and limit price have already been written to the order.
        if (order.getOrderType().isTrailing() && order.getOrderType().usesAuxPrice() && order.getState().isWorking()) {
        	if ((order.getTrailingAmount() == creator.getTrailingAmount()) &&
        		(order.getAttributes().getTrailingUnit() == creator.getAttributes().getTrailingUnit())) {
	        	if (order.getAuxPrice() != scaleValue(creator.getAuxPrice(), minQty)) {
	        		return OrderErrors.AUX_PRICE_CHANGED;
	        	} else {
	        		order.setAuxPrice(scaleValue(creator.getAuxPrice(), minQty));
	        	}
	        } else {
	        	order.setAuxPrice(scaleValue(creator.getAuxPrice(), minQty));
	        }
        } else {
        	order.setAuxPrice(scaleValue(creator.getAuxPrice(), minQty));
        }
        
        // Percent trailing amounts skip scaling. For example, with minQty 100 an amount of 200
        // becomes 2, while 5 percent stays 5.
        order.setTrailingAmount(scaleValue(creator.getTrailingAmount(), minQty,
                creator.getAttributes().getTrailingUnit() == Unit.PERCENT));

        order.setLimitOffset(scaleValue(creator.getLimitOffset(), minQty));
        
        // An undefined OCA group in the creator leaves the order's existing group in place instead
        // of clearing it.
        if (creator.getOcaGroup().isDefined()) {
            order.setOcaGroup( creator.getOcaGroup());
        }
        order.setAccount(account);
        order.setTimeCondition(creator.getTimeCondition());
        // fields that can only be changed before the order has been transmitted
        if (!transmitted) {
            order.setSide(creator.getSide());
            // A blank time in force in the creator means no change, both here and in the
            // transmitted branch.
            if (creator.getTimeInForce() != ' ') {
                order.setTimeInForce(creator.getTimeInForce());
            }
            AccountSpec accInfo = creator.getAccountSpec();
            if (accInfo != null) {
                order.setAccountSpec(accInfo);
            }
            order.setOpenClose(creator.getOpenClose());
        
            if (!transmit) {
                // NOT_TRANSMITTED does not stop the method, and a later resolve or blocked-modify
                // result can overwrite it.
                res = OrderErrors.NOT_TRANSMITTED;
            }
        } else if (creator.getTimeInForce() != ' ') {
        	order.setTimeInForce(creator.getTimeInForce());
        }
        
        OrderError resolved = resolveOrder(order);
        if (resolved != null) {
            res = resolved;
        }
        
        Attributes procAttributes;
        // Attribute processing applies only to transmitted orders; untransmitted ones start with
        // none.
        if (transmitted) {
        	procAttributes = getAttributes();
    	} else {
    		procAttributes = null;
    	}
        
        if (!ContinuousUpdate.INSTANCE.isAllowed(order)) {
        	procAttributes = Attributes.merge(procAttributes, new Attribute[]{ContinuousUpdate.INSTANCE});
        }
        // Any processed attribute that does not apply to the order is removed from the creator's
        // attributes before describeChanges compares them.
        if (procAttributes != null) {
            for (Object value : procAttributes.values()) {
            	Attribute proc = (Attribute) value;
            	if (!proc.appliesTo(order)) {
	                creator.getAttributes().removeAttribute( proc);
	            }
            }
        }
        order.setConditions(creator.getConditions(), false);
        
        String fullAttLabel = order.getAttributes().describeChanges(creator.getAttributes(), procAttributes, 
                true);
        if (fullAttLabel != null) {
            // A blocked change replaces any earlier error, so this message takes precedence over
            // all other results.
            res = ModifyErrors.MODIFY_BLOCKED.format( "Attempted modify of "
                + fullAttLabel + " will not be done.  Order modify now being processed.");
        }
        
        return res;
    }

    protected void adjustQuantity(Order order) {
        // A submitted FA order whose creator is an allocation order takes the allocated quantity
        // instead of the creator's total.
        if (order.isSubmitted() && order.isFaOrder() && FAController.isAllocationOrder(creator)) {
        	order.setTotalQuantity(FAController.getAllocatedQuantity(order.getArticle(), creator));
        	return;
        }
        int qty = computeMinQty(order);
        // For example, a creator total of 500 with a computed offset of 100 sets 400.
        order.setTotalQuantity(creator.getTotalQuantity() - qty);
    }


   /**
    * Only a changed order type is checked. The creator's type must be identical to one of the
    * types found for the order, and a null or empty list fails too.
    */
   private OrderError checkMarketMatch(Order order) {
       OrderError res = null;
       if (order.getOrderType() != creator.getOrderType()) {
           OrderTypeList mmatches = OrderType.findMatching(order, order.getAttributes());
           if (mmatches == null) {
               res = OrderErrors.UNSUPPORTED_ORDER_TYPE.format(creator.getOrderType().getName());
           } else if (mmatches.isEmpty()) {
               res = OrderErrors.UNSUPPORTED_ORDER_TYPE.format(creator.getOrderType().getName());
           } else {
               boolean isMatch = false;
               for (int i = 0; i < mmatches.size(); i++) {
                   if (mmatches.get(i) == creator.getOrderType()) {
                       isMatch = true;
                       break;
                   }
               }
               if (!isMatch) {
                   res = OrderErrors.UNSUPPORTED_ORDER_TYPE.format(creator.getOrderType().getName());
               }
           }
       }

       return res;
   }


   private OrderError checkExchangeEligibility(Order order) {
       OrderError res = null;
       // Only a non-blank, changed time in force is checked. Each allowed name is turned into a
       // code and compared with the creator's code.
       if (order.getTimeInForce() != creator.getTimeInForce() && creator.getTimeInForce() != ' ') {
           List xmatches = AppContext.getInstance().getTifRules().getAllowedTifs(order, order.getAttributes());
           if (xmatches.isEmpty()) {
               res = OrderErrors.UNSUPPORTED_TIF.format(TimeInForce.toTifName(creator.getTimeInForce()));
           } else {
               boolean isMatch = false;
               for (int i = 0; i < xmatches.size(); i++) {
                   if (TimeInForce.toCode((String) xmatches.get(i)) == creator.getTimeInForce()) {
                       isMatch = true;
                       break;
                   }
               }
               if (!isMatch) {
                   res = OrderErrors.UNSUPPORTED_TIF.format(TimeInForce.toTifName(creator.getTimeInForce()));
               }
           }
       }
       return res;
   }

   
	// Double.MAX_VALUE marks an unset value and is passed through unchanged
	private static double scaleValue(double value, double minQty, boolean unscaled) {
		// For example, a value of 250 with minQty 100 gives 2.5 when scaled, and 250 when
		// unscaled.
		if (value == Double.MAX_VALUE) {
			return value;
		} else if (!unscaled) {
			return value / minQty;
		} else {
			return value;
		}
	}

	private static double scaleValue(double value, double minQty) {
		return scaleValue(value, minQty, false);
	}
}
