package feature.company.ratios;

/** Shows a ratio as the text it came in. */
final class RawRatioFormatter extends RatioFormatter {

   @Override public String formatValue(String rawValue, double numerator, double denominator) {
      return rawValue;
   }
}
