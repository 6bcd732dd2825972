package feature.company.ratios;

import java.text.NumberFormat;

/** Formats a count, with no decimals. */
final class CountRatioFormatter extends RatioFormatter {

   @Override public String formatValue(String str, double numerator, double denominator) {
      return formatText(str);
   }

   @Override protected NumberFormat getFormat() { return getFormat0Decimals(); }
}
