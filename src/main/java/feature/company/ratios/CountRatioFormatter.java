/*
 * Writes a count from the raw text; getFormat is overridden with the zero-decimal format, and
 * numerator and denominator go unused.
 */
package feature.company.ratios;

import java.text.NumberFormat;

/** Formats a count, with no decimals. */
final class CountRatioFormatter extends RatioFormatter {

   @Override public String formatValue(String rawValue, double numerator, double denominator) {
      return formatText(rawValue);
   }

   @Override protected NumberFormat getFormat() { return getFormat0Decimals(); }
}
