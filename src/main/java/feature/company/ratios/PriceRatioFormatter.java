package feature.company.ratios;

import java.text.NumberFormat;

/** Formats a price, converted by the rate given as the numerator, with two decimals. */
final class PriceRatioFormatter extends RatioFormatter {

   @Override public String formatValue(String rawValue, double numerator, double denominator) {
      return formatScaledWithSuffix(rawValue, numerator, "");
   }

   @Override protected NumberFormat getFormat() { return getFormat2Decimals(); }
}
