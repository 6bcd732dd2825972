package feature.company.ratios;

/** Shows a fixed text in place of the ratio, or the ratio's own text when there is none. */
final class NoneRatioFormatter extends RatioFormatter {

   private final String text;

   NoneRatioFormatter(String text) {
      this.text = text;
   }

   @Override public String formatValue(String rawValue, double numerator, double denominator) {
      return text != null ? text : rawValue;
   }
}
