package feature.company.ratios;

/** Formats a ratio as a plain number with three decimals. */
final class StandardRatioFormatter extends RatioFormatter {

   @Override public String formatValue(String rawValue, double numerator, double denominator) {
      return formatText(rawValue);
   }
}
