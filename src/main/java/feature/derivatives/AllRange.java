/*
 * Strike range that accepts every contract, whatever its stored bounds.
 */
package feature.derivatives;

final class AllRange extends StrikeRange {

  AllRange (double min, double max) {
    super(min, max);
  }

  @Override
  public boolean contains (DerivativeContract c) {
    return true;
  }
}
