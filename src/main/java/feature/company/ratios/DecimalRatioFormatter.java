/*
 * Writes a ratio from the raw text; getFormat is overridden with the two-decimal format, and
 * numerator and denominator go unused.
 */
package feature.company.ratios;

import java.text.NumberFormat;

/** Formats a ratio with two decimals. */
final class DecimalRatioFormatter extends RatioFormatter {

   @Override public String formatValue(String rawValue, double numerator, double denominator) {
      return formatText(rawValue);
   }

   @Override protected NumberFormat getFormat() { return getFormat2Decimals(); }
}
