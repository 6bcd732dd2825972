package feature.company.ratios;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/** Formats a date written yyyyMMdd as the client shows dates; other text is shown as it came. */
final class TimeRatioFormatter extends RatioFormatter {

   @Override public String formatValue(String rawValue, double numerator, double denominator) {
      try {
         return new SimpleDateFormat("dd MMM yyyy").format(new SimpleDateFormat("yyyyMMdd").parse(rawValue.trim()));
      } catch (ParseException e) {
         return rawValue;
      }
   }
}
