package feature.company.ratios;

/** Formats the size of a ratio, without its sign. */
final class AbsoluteRatioFormatter extends RatioFormatter {

   @Override public String formatValue(String rawValue, double numerator, double denominator) {
      final double value = parseValue(rawValue);
      return value != Double.MAX_VALUE ? formatNumber(Math.abs(value)) : rawValue;
   }
}
