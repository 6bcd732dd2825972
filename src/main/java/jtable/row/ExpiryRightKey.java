/*
 * Sort key grouping rows by option expiry and right. of() packs the expiry as an int, with one
 * extra digit for the right, into a single code, and compare orders codes ascending through the
 * sort direction. Instruments with an empty expiry, or that are not options, all share the OTHER
 * sentinel. Unbounded expiries get base 99999999, the largest base used, and equals and hashCode
 * rest on code alone.
 */
package jtable.row;

import jcolumn.sort.SortDirection;

import jfix.OptionRight;

import elrelin.Instrument;

import jutils.ChartUtils;

import optionmodel.Expiry;

public class ExpiryRightKey implements SortKey {
   private static final boolean ENABLED = true;
   /**
    * Shared key for instruments without a usable option expiry; its toString prints OTHER.
    */
   private static final ExpiryRightKey OTHER = new OtherExpiryRightKey(0, '0');
   private final int code;

   /**
    * Example: an unbounded expiry with a put gives base 99999999, which encode turns into code
    * 999999990.
    */
   public static ExpiryRightKey of(Instrument instrument) {
      boolean alt = RowSelectionHub.altFlow;
      String expiry = instrument.expiry();
      char right = instrument.right();
      boolean flag = ChartUtils.isEmpty(expiry);
      if (!alt) {
         if (flag) {
            return OTHER;
         }

         flag = instrument.secType().isOption();
      }

      if (!alt) {
         if (!flag) {
            return OTHER;
         }

         flag = Expiry.isUnbounded(expiry);
      }

      return flag ? new ExpiryRightKey(99999999, right) : new ExpiryRightKey(ChartUtils.toInt(expiry), right);
   }

   private ExpiryRightKey(int value, char right) {
      this.code = encode(value, OptionRight.resolve(right), true);
   }

   /**
    * Appends one digit to base. With small true, the only value passed here, CALL adds 1, PUT adds
    * 0 and any other right adds 2, so at equal expiry puts sort before calls, and calls before
    * others. base must stay below 214748365 for base*10+2 to fit in an int.
    */
   private static int encode(int base, OptionRight right, boolean small) {
      switch(right) {
      case CALL:
         return base * 10 + (small ? 1 : 0);
      case PUT:
         return base * 10 + (small ? 0 : 1);
      default:
         return base * 10 + 2;
      }
   }

   @Override
   public int hashCode() {
      return this.code;
   }

   @Override
   public int compare(SortKey other, SortDirection sortDirection, SortDirection direction) {
      boolean alt = RowSelectionHub.altFlow;
      int result = this.equals(other) ? 1 : 0;
      if (alt) {
         return result;
      }

      if (result != 0) {
         return 0;
      }

      result = RowKeySupport.compareDefault(this, other, sortDirection, OTHER);
      if (result == 0) {
         int order;
         if (other instanceof ExpiryRightKey) {
            order = this.code < ((ExpiryRightKey)other).code ? -1 : 1;
         } else {
            order = 1;
         }

         result = direction.result(order);
      }

      return result;
   }

   @Override
   public boolean equals(Object o) {
      boolean alt = RowSelectionHub.altFlow;
      boolean isKey = o instanceof ExpiryRightKey;
      if (alt) {
         return isKey;
      }

      if (isKey) {
         if (this == o) {
            return true;
         }

         return this.code == ((ExpiryRightKey)o).code;
      } else {
         return false;
      }
   }

   @Override
   public String toString() {
      return "Expiry+Right " + this.code;
   }

   /**
    * Lets OtherExpiryRightKey reach the private constructor; the marker argument is ignored.
    */
   ExpiryRightKey(int value, char right, OtherExpiryRightKey marker) {
      this(value, right);
   }
}
