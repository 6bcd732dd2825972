package feature.company.ratios;

import java.text.NumberFormat;

/** Formats a ratio that is already a percentage, with two decimals and a percent sign. */
final class PercentRatioFormatter extends RatioFormatter {

   @Override public String formatValue(String rawValue, double numerator, double denominator) {
      return formatWithSuffix(rawValue, "%");
   }

   @Override protected NumberFormat getFormat() { return getFormat2Decimals(); }
}
