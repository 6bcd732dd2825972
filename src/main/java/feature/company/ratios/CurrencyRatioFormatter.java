package feature.company.ratios;

import java.text.NumberFormat;

/** Formats an amount of money, converted by the rate given as the numerator, with two decimals. */
final class CurrencyRatioFormatter extends RatioFormatter {

   @Override public String formatValue(String rawValue, double numerator, double denominator) {
      return formatScaledWithSuffix(rawValue, numerator, "");
   }

   @Override protected NumberFormat getFormat() { return getFormat2Decimals(); }
}
