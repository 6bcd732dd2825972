/*
 * Formatter for inverse ratios that shows the raw value divided by the numerator as a percentage.
 */
package feature.company.ratios;

import java.text.NumberFormat;

import jutils.ChartUtils;

final class RatioDivideFormatter extends RatioFormatter {

   @Override protected double passThrough(double numerator, double denominator, double c) {
      // A zero denominator yields Double.MIN_VALUE, the smallest positive double, instead of a
      // division.
      if (denominator == 0)
         return Double.MIN_VALUE;
      else
         return numerator / denominator;
   }

   @Override public String formatValue(String rawValue, double numerator, double denominator) {
      // The denominator is ignored; raw "0.25" with numerator 1 gives 25 before formatting.
      return formatPercent(rawValue, numerator, "");
   }

   @Override public boolean isInverse() { return true; }

   @Override protected NumberFormat getFormat() { return ChartUtils.PERCENT_FORMAT; }

}
