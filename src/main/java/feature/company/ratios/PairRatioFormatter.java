package feature.company.ratios;

/** Formats a pair of numbers written a:b (a split ratio, say), each on its own. */
final class PairRatioFormatter extends RatioFormatter {

   @Override public String formatValue(String rawValue, double numerator, double denominator) {
      final int colon = rawValue == null ? -1 : rawValue.indexOf(':');
      if (colon < 0) {
         return formatText(rawValue);
      }
      return formatText(rawValue.substring(0, colon).trim()) + ":" + formatText(rawValue.substring(colon + 1).trim());
   }
}
