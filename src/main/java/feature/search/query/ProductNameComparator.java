/*
 * Orders product matches by name through ChartUtils.compareStrings. SortedProductQuery uses it as
 * its TreeSet ordering, so products whose names compare equal collapse into one entry.
 */
package feature.search.query;

import java.util.Comparator;

import jfix.ProductMatch;

import jutils.ChartUtils;

class ProductNameComparator implements Comparator<ProductMatch> {
   final SortedProductQuery owner;

   ProductNameComparator(SortedProductQuery owner) {
      this.owner = owner;
   }

   @Override
   public int compare(ProductMatch first, ProductMatch second) {
      return ChartUtils.compareStrings(first.getName(), second.getName());
   }
}
