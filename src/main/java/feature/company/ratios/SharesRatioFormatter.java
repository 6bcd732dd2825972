package feature.company.ratios;

/** Formats a number of shares, times the numerator, in thousands, millions or billions. */
final class SharesRatioFormatter extends RatioFormatter {

   @Override public String formatValue(String rawValue, double numerator, double denominator) {
      final double value = parseMultiplied(rawValue, numerator);
      return value != Double.MAX_VALUE ? formatScaled(getFormat2Decimals(), value) : rawValue;
   }
}
