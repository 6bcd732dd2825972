package feature.company.ratios;

/** Formats a size given in thousands (a market value, say), times the numerator. */
final class SizeRatioFormatter extends RatioFormatter {

   @Override public String formatValue(String rawValue, double numerator, double denominator) {
      return formatProduct(rawValue, numerator, THOUSAND);
   }
}
