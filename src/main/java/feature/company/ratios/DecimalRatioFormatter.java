package feature.company.ratios;

import java.text.NumberFormat;

/** Formats a ratio with two decimals. */
final class DecimalRatioFormatter extends RatioFormatter {

   @Override public String formatValue(String str, double numerator, double denominator) {
      return formatText(str);
   }

   @Override protected NumberFormat getFormat() { return getFormat2Decimals(); }
}
