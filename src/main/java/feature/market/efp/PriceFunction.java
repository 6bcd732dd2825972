package feature.market.efp;

import java.util.GregorianCalendar;

import feature.dividends.DividendSchedule;

/**
 * How far the future's price lies from the stock carried at a gross rate to the expiry, less the
 * dividends paid on the way (see BasisPoints.impliedPriceError): zero at the implied rate.
 */
public class PriceFunction {

   private final ComputedPrice computedPrice;
   private final int contractHoldDays;
   private final GregorianCalendar tradeDay;
   private final GregorianCalendar expirationDay;
   private final DividendSchedule dividends;

   public PriceFunction(ComputedPrice computedPrice, int contractHoldDays, GregorianCalendar tradeDay, GregorianCalendar expirationDay,
         DividendSchedule dividends, double efpPrice, boolean basisPointsCompounded) {
      this.computedPrice = computedPrice;
      this.contractHoldDays = contractHoldDays;
      this.tradeDay = tradeDay;
      this.expirationDay = expirationDay;
      this.dividends = dividends;
   }

   /** The error of the future's price at the gross rate (1.03 for 3%). */
   public double valueAt(double rate) {
      return BasisPoints.impliedPriceError(computedPrice, contractHoldDays, tradeDay, expirationDay, dividends, rate);
   }
}
