package feature.company.ratios;

import java.text.NumberFormat;

/** Formats a number of days. */
final class DaysRatioFormatter extends RatioFormatter {

   @Override public String formatValue(String str, double numerator, double denominator) {
      return formatWithSuffix(str, " days");
   }

   @Override protected NumberFormat getFormat() { return getFormat0Decimals(); }
}
