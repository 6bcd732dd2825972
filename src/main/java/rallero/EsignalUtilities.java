package rallero;

/**
 * What the eSignal quote path uses to compare futures between CME and GLOBEX.
 */
final class EsignalUtilities
{
  private EsignalUtilities()
  {
  }

  /** How a future's trading class compares with that of the same symbol on the other exchange. */
  enum TradingClassCondition
  {
    /** Both exchanges have the same trading class. */
    EQUAL,
    /** The classes differ, or the other exchange has no such contract. */
    DIFFERENT,
    /** The other exchange's class is still being looked up. */
    UNKNOWN,
    /** Not a CME or GLOBEX future: nothing to compare. */
    NA
  }
}
