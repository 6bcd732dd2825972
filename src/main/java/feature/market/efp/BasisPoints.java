/*
 * Converts between an EFP price and a financing rate in basis points. calculateBasisPoints wraps
 * the computed price, hold days, dates, dividend schedule and EFP price in a PriceFunction and
 * asks RootFinder for a gross rate factor. toBasisPoints then turns that factor into basis points,
 * either compounded (natural log) or annualized (simple excess over 1), and fromBasisPoints
 * inverts the mapping. The error helpers and accruedPayment grow a price by the factor raised to
 * days/360, subtracting dividends accrued at the same rate where a schedule is given.
 */
package feature.market.efp;

import feature.dividends.DividendSchedule;
import feature.market.math.RootFinder;

import java.util.GregorianCalendar;

import jutils.ChartUtils;
import jutils.ClientCalendar;

public class BasisPoints {
   public static final Object lock = new Object();
   /**
    * The methods below write the literal 360.0D instead of reading this constant, so they use a
    * 360-day year whatever it holds.
    */
   static final double DAYS_IN_YEAR = 360.0D;

   public static double calculateBasisPoints(double efpPrice, ComputedPrice computedPrice, boolean basisPointsCompounded, int contractHoldDays, GregorianCalendar tradeDay, GregorianCalendar expirationDay, DividendSchedule dividends, StringBuffer debugInfo) {
      // Double.MAX_VALUE is returned when the solver throws, returns NaN or returns its own
      // MAX_VALUE signal.
      double basisPoints = Double.MAX_VALUE;

      try {
         PriceFunction function = new PriceFunction(computedPrice, contractHoldDays, tradeDay, expirationDay, dividends, efpPrice, basisPointsCompounded);
         // The search covers gross factors 0.001 to 1.8: about -9990 to 8000 annualized basis
         // points, or about -69078 to 5878 compounded.
         RootFinder rootFinder = new RootFinder(function, 0.001,1.8);
         double root = rootFinder.solve();
         if(!Double.isNaN(root) && root != Double.MAX_VALUE) {
            basisPoints = toBasisPoints(root, basisPointsCompounded);
         }
      } catch (Exception e) {
         ChartUtils.logWarning("Calculation problem: " + e);
      }

      if(debugInfo != null) {
         // Appended whether or not a root was found, so a failed call shows the MAX_VALUE
         // sentinel.
         debugInfo.append("basisPoints [" + basisPoints + ", " + describeCalculation(efpPrice, computedPrice, basisPointsCompounded, contractHoldDays, tradeDay, expirationDay, dividends) + "\n");
      }

      return basisPoints;
   }

   public static String describeCalculation(double efpPrice, ComputedPrice computedPrice, boolean basisPointsCompounded, int contractHoldDays, GregorianCalendar tradeDay, GregorianCalendar expirationDay, DividendSchedule dividends) {
      String description = "\n=" + computedPrice.getUnderlyingPrice() + "x^" + contractHoldDays / 360.0D + dividends.getFormula(tradeDay, expirationDay, 360.0D) + " - " + computedPrice.getRoundedFuturesPrice() + "  " + (basisPointsCompounded?" (compound)":" (annualized)") + "\n efpPrice [" + efpPrice + "], impliedFuturesPrice(rounded) [" + computedPrice.getRoundedFuturesPrice() + "], \n" + "tradeDay [" + ClientCalendar.format(tradeDay) + "], expirationDay [" + ClientCalendar.format(expirationDay) + "]" + ", contractHoldDays [" + contractHoldDays + "]" + ", \n" + "dividends [" + dividends + "]" + "\n" + "uncorrectedPayment:" + computedPrice.getUncorrectedPayment() + ", " + "unroundedFutPrice:" + computedPrice.getUnroundedFuturesPrice();
      return description;
   }

   public static double efpPriceError(double efpPrice, int days, GregorianCalendar tradeDate, GregorianCalendar expDate, DividendSchedule dividends, double basisPoints, boolean compound) {
      double impliedRate = fromBasisPoints(basisPoints, compound);
      // Gain on the EFP price net of dividends: 100 annualized basis points give a factor of 1.01,
      // so over 360 days this is 0.01 times efpPrice minus accrued dividends.
      double error = efpPrice * Math.pow(impliedRate, (double)days / 360.0D) - dividends.getAccruedAmount(impliedRate, tradeDate, expDate, 360.0D) - efpPrice;
      return error;
   }

   static double impliedPriceError(ComputedPrice computedPrice, int days, GregorianCalendar tradeDate, GregorianCalendar expDate, DividendSchedule dividends, double impliedRate) {
      // Zero exactly when the underlying, grown at impliedRate and reduced by accrued dividends,
      // equals the rounded futures price.
      double error = computedPrice.getUnderlyingPrice() * Math.pow(impliedRate, (double)days / 360.0D) - dividends.getAccruedAmount(impliedRate, tradeDate, expDate, 360.0D) - computedPrice.getRoundedFuturesPrice();
      return error;
   }

   public static double toBasisPoints(double rate, boolean compound) {
      // A factor of 1.05 gives 500 annualized or about 487.9 compounded basis points.
      return compound?Math.log(rate) * 10000.0D:(rate - 1.0D) * 10000.0D;
   }

   public static double fromBasisPoints(double basisPoints, boolean compound) {
      return compound?Math.exp(basisPoints / 10000.0D):1.0D + basisPoints / 10000.0D;
   }

   public static double accruedPayment(double bp, double price, int skewDays, boolean compound) {
      // Growth is a power of days/360 even in annualized mode: 360 bp on a price of 100 over 180
      // days gives (1.036^0.5 - 1) * 100, about 1.784.
      return (Math.pow(fromBasisPoints(bp, compound), (double)skewDays / 360.0D) - 1.0D) * price;
   }
}
