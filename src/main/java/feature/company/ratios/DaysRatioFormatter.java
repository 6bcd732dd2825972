/*
 * Gives the raw text to formatWithSuffix with " days"; getFormat is overridden with the
 * zero-decimal format, and numerator and denominator go unused.
 */
package feature.company.ratios;

import java.text.NumberFormat;

/** Formats a number of days. */
final class DaysRatioFormatter extends RatioFormatter {

   @Override public String formatValue(String rawValue, double numerator, double denominator) {
      return formatWithSuffix(rawValue, " days");
   }

   @Override protected NumberFormat getFormat() { return getFormat0Decimals(); }
}
