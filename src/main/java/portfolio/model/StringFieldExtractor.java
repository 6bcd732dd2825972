/*
 * Key function returning OrderAggregator's account key for the order, or null when the order's
 * count is zero.
 */
package portfolio.model;

import jclient.Order;

final class StringFieldExtractor implements KeyFunction<String> {
   @Override
   public String apply(Order order) {
      Order current = order;
      if (!InvestmentModel.testMode) {
         if (current.getCount() == 0) {
            return null;
         }

         current = order;
      }

      return OrderAggregator.accountKeyOf(current);
   }
}
