/*
 * Key function that turns an order into its character code as a Character, or into null when the
 * order's count is zero.
 */
package portfolio.model;

import jclient.Order;

final class CharacterFieldExtractor implements KeyFunction<Character> {
   @Override
   public Character apply(Order order) {
      int value = order.getCount();
      if (!InvestmentModel.testMode) {
         if (value == 0) {
            return null;
         }

         value = order.getCharCode();
      }

      return (char)value;
   }
}
