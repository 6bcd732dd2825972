package feature.company.ratios;

/** Formats a pair of numbers written a:b (a split ratio, say), each on its own. */
final class PairRatioFormatter extends RatioFormatter {

   @Override public String formatValue(String str, double numerator, double denominator) {
      final int colon = str == null ? -1 : str.indexOf(':');
      if (colon < 0) {
         return formatText(str);
      }
      return formatText(str.substring(0, colon).trim()) + ":" + formatText(str.substring(colon + 1).trim());
   }
}
