package feature.company.ratios;

import java.text.NumberFormat;

/** Formats a multiple (a price to earnings ratio, say) with two decimals and an x. */
final class MultipleRatioFormatter extends RatioFormatter {

   @Override public String formatValue(String rawValue, double numerator, double denominator) {
      return formatWithSuffix(rawValue, "x");
   }

   @Override protected NumberFormat getFormat() { return getFormat2Decimals(); }
}
