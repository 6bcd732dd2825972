/*
 * Maps RangeReference ordinals to the case numbers 1 to 3, for switching on that enum.
 */
package sollerex;

class RangeReferenceOrdinals
{
  // Maps each RangeReference ordinal to its switch case number
  static final int[] rangeReferenceCases = new int[PricescanTools.RangeReference.values().length];
  
  static
  {
    // Each constant is guarded on its own, so one that is missing does not stop the rest from
    // being mapped; its slot and any unlisted constant stay 0.
    try
    {
      rangeReferenceCases[PricescanTools.RangeReference.MARKET.ordinal()] = 1;
    }
    catch (NoSuchFieldError e) {}
    try
    {
      rangeReferenceCases[PricescanTools.RangeReference.COST.ordinal()] = 2;
    }
    catch (NoSuchFieldError e) {}
    try
    {
      rangeReferenceCases[PricescanTools.RangeReference.ZERO.ordinal()] = 3;
    }
    catch (NoSuchFieldError e) {}
  }
}
