package feature.company.ratios;

import java.text.NumberFormat;

/** Formats a number of years with one decimal. */
final class YearsRatioFormatter extends RatioFormatter {

   @Override public String formatValue(String str, double numerator, double denominator) {
      return formatWithSuffix(str, " yrs");
   }

   @Override protected NumberFormat getFormat() { return getFormat1Decimal(); }
}
