package feature.company.ratios;

import java.text.NumberFormat;

/** Formats a growth in percent, with its sign. */
final class GrowthRatioFormatter extends RatioFormatter {

   @Override public String formatValue(String str, double numerator, double denominator) {
      final double value = parseValue(str);
      return value != Double.MAX_VALUE ? (value > 0 ? "+" : "") + formatNumber(value) + "%" : str;
   }

   @Override protected NumberFormat getFormat() { return getFormat2Decimals(); }
}
