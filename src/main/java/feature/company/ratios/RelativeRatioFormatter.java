package feature.company.ratios;

import java.text.NumberFormat;

/** Formats a value as a percentage of the numerator (a price against its year's high, say). */
final class RelativeRatioFormatter extends RatioFormatter {

   @Override public String formatValue(String rawValue, double numerator, double denominator) {
      return formatPercent(rawValue, numerator, "%");
   }

   @Override protected NumberFormat getFormat() { return getFormat1Decimal(); }
}
