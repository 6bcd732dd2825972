/*
 * Orders bar indices by the low of their bars in the owner's series, so AroonUpDownAlgo can find
 * the lowest bar in its window with Collections.min.
 */
package com.ib.indicators.aroon.algo;

import java.util.Comparator;

class LowComparator implements Comparator<Integer> {
   final AroonUpDownAlgo owner;
   
   LowComparator(AroonUpDownAlgo owner) {
      this.owner = owner;
   }
   
   @Override
   public int compare(Integer index1, Integer index2) {
      return (int)Math.signum(owner.getSeries().low(index1) - owner.getSeries().low(index2));
   }
}
