package feature.company.ratios;

import java.text.NumberFormat;

/** Formats a ratio that is already a percentage, with two decimals and a percent sign. */
final class PercentRatioFormatter extends RatioFormatter {

   @Override public String formatValue(String str, double numerator, double denominator) {
      return formatWithSuffix(str, "%");
   }

   @Override protected NumberFormat getFormat() { return getFormat2Decimals(); }
}
