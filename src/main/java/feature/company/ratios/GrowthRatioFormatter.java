/*
 * Writes a growth with a leading plus when positive and a trailing percent sign.
 */
package feature.company.ratios;

import java.text.NumberFormat;

/** Formats a growth in percent, with its sign. */
final class GrowthRatioFormatter extends RatioFormatter {

   @Override public String formatValue(String rawValue, double numerator, double denominator) {
      final double value = parseValue(rawValue);
      // For 5 this gives "+", formatNumber(5) and "%"; zero and negative values get no plus, and
      // Double.MAX_VALUE from parseValue returns the raw text.
      return value != Double.MAX_VALUE ? (value > 0 ? "+" : "") + formatNumber(value) + "%" : rawValue;
   }

   @Override protected NumberFormat getFormat() { return getFormat2Decimals(); }
}
