/*
 * Expiry range whose contains accepts every contract; the stored bounds play no part in matching.
 */
package feature.derivatives;

import optionmodel.Expiry;

final class AllExpiryRange extends ExpiryRange {

  AllExpiryRange (Expiry earliest, Expiry latest) {
    super(earliest, latest);
  }

  @Override
  public boolean contains (DerivativeContract c) {
    return true;
  }
}
