package feature.company.ratios;

/** Formats a traded volume, times the numerator, in thousands, millions or billions. */
final class VolumeRatioFormatter extends RatioFormatter {

   @Override public String formatValue(String rawValue, double numerator, double denominator) {
      final double value = parseMultiplied(rawValue, numerator);
      return value != Double.MAX_VALUE ? formatScaled(getFormat0Decimals(), value) : rawValue;
   }
}
