/*
 * Orders bar indices by the high of their bars in the owner's series, so AroonUpDownAlgo can pick
 * the highest bar in its window.
 */
package com.ib.indicators.aroon.algo;

import java.util.Comparator;

import obtator.jutils.DebugFlags;

class HighComparator implements Comparator<Integer> {
   final AroonUpDownAlgo owner;
   
   HighComparator(AroonUpDownAlgo owner) {
      this.owner = owner;
   }
   
   @Override
   public int compare(Integer index1, Integer index2) {
      // Taking the signum of the difference yields -1, 0 or 1, so a small gap such as 0.25 is not
      // cast to 0.
      int result = (int)Math.signum(owner.getSeries().high(index1) - owner.getSeries().high(index2));
      if (DebugFlags.enabled) AroonUpDownAlgo.counter++;
      return result;
   }
}
