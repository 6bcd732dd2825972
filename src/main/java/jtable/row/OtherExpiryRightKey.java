/*
 * Subclass used for the OTHER sentinel; only toString differs, so equality still compares codes.
 */
package jtable.row;

final class OtherExpiryRightKey extends ExpiryRightKey {
   OtherExpiryRightKey(int value, char right) {
      super(value, right, null);
   }

   @Override
   public String toString() {
      return "OTHER";
   }
}
