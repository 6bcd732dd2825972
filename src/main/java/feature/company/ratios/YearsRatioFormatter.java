package feature.company.ratios;

import java.text.NumberFormat;

/** Formats a number of years with one decimal. */
final class YearsRatioFormatter extends RatioFormatter {

   @Override public String formatValue(String rawValue, double numerator, double denominator) {
      return formatWithSuffix(rawValue, " yrs");
   }

   @Override protected NumberFormat getFormat() { return getFormat1Decimal(); }
}
