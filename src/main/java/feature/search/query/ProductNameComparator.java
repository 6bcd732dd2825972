package feature.search.query;

import java.util.Comparator;

import jfix.RiskServices;

import jutils.ChartUtils;

/**
 * Orders products by name only, so products with equal names compare as equal.
 */
class ProductNameComparator implements Comparator<RiskServices> {
   final SortedProductQuery owner;

   ProductNameComparator(SortedProductQuery owner) {
      this.owner = owner;
   }

   @Override
   public int compare(RiskServices first, RiskServices second) {
      return ChartUtils.compareStrings(first.getName(), second.getName());
   }
}
