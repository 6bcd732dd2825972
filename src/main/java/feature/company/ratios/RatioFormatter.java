/*
 * Base of the ratio formatters. Subclasses turn a raw text value, a numerator and a denominator
 * into display text through shared parse and format helpers, and the public constants hold one
 * shared instance per kind. Parsing uses Double.MAX_VALUE to mark text that is not a number, and
 * the helpers check for it before scaling, so unparsable text passes through unchanged or, for
 * percentages, shows as zero. getFormat picks the number pattern, three decimals by default.
 */
package feature.company.ratios;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import jutils.ChartUtils;

public abstract class RatioFormatter {

   private static final NumberFormat format3Decimals = new DecimalFormat("###,###,##0.000");
   
   private static final NumberFormat format2Decimals = new DecimalFormat("###,###,##0.00");
   
   private static final NumberFormat format1Decimal = new DecimalFormat("###,###,##0.0");
   
   private static final NumberFormat format0Decimals = new DecimalFormat("###,###,##0");
      
   public static final double ONE    = 1d;
   
   public static final double THOUSAND = 1e3d;
   
   private static final double MILLION  = 1e6d;
   
   private static final double BILLION  = 1e9d;


   public static final RatioFormatter STANDARD = new StandardRatioFormatter();
   
   public static final RatioFormatter PERCENT = new PercentRatioFormatter();
   
   public static final RatioFormatter CURRENCY = new CurrencyRatioFormatter();
   
   public static final RatioFormatter MULTIPLE = new MultipleRatioFormatter();
   
   public static final RatioFormatter DAYS = new DaysRatioFormatter();
   
   public static final RatioFormatter YEARS = new YearsRatioFormatter();

   public static final RatioFormatter DECIMAL = new DecimalRatioFormatter();
   
   public static final RatioFormatter SHARES = new SharesRatioFormatter();
   
   public static final RatioFormatter COUNT = new CountRatioFormatter();
   
   public static final RatioFormatter GROWTH = new GrowthRatioFormatter();
   
   public static final RatioFormatter SIZE = new SizeRatioFormatter();
   
   public static final RatioFormatter TIME = new TimeRatioFormatter();
   
   public static final RatioFormatter VOLUME = new VolumeRatioFormatter();
   
   public static final RatioFormatter PRICE = new PriceRatioFormatter();
   
   public static final RatioFormatter ABSOLUTE = new AbsoluteRatioFormatter();
   
   public static final RatioFormatter RELATIVE = new RelativeRatioFormatter();
   
   public static final RatioFormatter NONE = new NoneRatioFormatter(null);
   
   public static final RatioFormatter RAW = new RawRatioFormatter();
   
   public static final RatioFormatter PAIR = new PairRatioFormatter();
   
   public static final RatioFormatter INVERSE = new RatioDivideFormatter();
   
   public boolean isInverse() { return false; }

   public abstract String formatValue(String rawValue, double numerator, double denominator);
   
   protected String formatText(String text) {
      return formatWithSuffix(text, "");
   }
   
   protected String formatWithSuffix(String text, String suffix) {
      double value = parseValue(text);
      // With the default format, "2.5" and suffix "x" give "2.500x", while "n/a" is returned as it
      // is.
      return  value != Double.MAX_VALUE ? formatNumber( value) + suffix : text;
   }

   protected String formatScaledWithSuffix(String text, double numerator, String suffix) {
      final double value = parseMultiplied(text, numerator);
      return  value != Double.MAX_VALUE ? formatNumber( value) + suffix : text;
   }

   protected String formatProduct(String text, double numerator, double factor) {
      // Scales by the numerator and then the factor, and formats through formatDefault regardless
      // of getFormat. For example, "2" with numerator 1000 and factor 0.5 gives 1000, which prints
      // as "1.000".
      final double value = parseMultiplied(text, numerator);
      if (value == Double.MAX_VALUE)
         return text;
      return formatDefault( value * factor);
   }

   protected NumberFormat getFormat() { return format3Decimals; }
   
   public static String formatDefault(double value) {
      return formatScaled(format3Decimals, value);
   }
      
   public static String formatScaled(NumberFormat format, double value) {
      // Magnitudes of 1,000 and above are divided by a thousand, a million or a billion with no
      // unit appended, so 2,500,000 prints as "2.500" with the three-decimal format; invalid
      // values give null.
      if (ChartUtils.isValid(value)) {
         if( Math.abs( value) < 1000d)
            return  format.format( value);
         if( Math.abs( value) < 1e6)
            return  format.format( value/1000d) + "";
         if( Math.abs( value) < 1e9)
            return  format.format( value/1e6) + "";
         return  format.format( value/1e9) + "";
      }
      return null;
   }
   
   protected String formatPercent(String text, double numerator, String suffix) {
      final double value = parseDivided(text, numerator);
      // Unparsable text or a zero numerator shows as 0 rather than the raw text; "0.05" with
      // numerator 1 formats 100 * 0.05 = 5.
      return  ( value != Double.MAX_VALUE) ? formatNumber( 100 * value) + suffix : formatNumber( 0) + suffix;
   }

   protected String formatNumber(double value) {
      String n = getFormat().format( value);
      if( n.startsWith( ".")) n = "" + n;
      return  n;
   }
   
   protected double parseMultiplied(String text, double numerator) {
      double value = parseValue(text);
      // A numerator of ONE skips the multiplication, and a MAX_VALUE numerator leaves the parsed
      // value unscaled.
      if (numerator != ONE && value != Double.MAX_VALUE && numerator != Double.MAX_VALUE) {
         value *= numerator;
      }
      return  value;      
   }
   
   protected double parseDivided(String text, double numerator) {
      double value = parseValue(text);
      // Unlike parseMultiplied, a zero numerator returns the MAX_VALUE marker, so no division by
      // zero happens.
      if (numerator != 0 && value != Double.MAX_VALUE && numerator != Double.MAX_VALUE) {
         return value / numerator;
      }
      return  Double.MAX_VALUE;      
   }
   
   // Double.MAX_VALUE marks a text that is not a number
   protected double parseValue(String text) {
      double value = Double.MAX_VALUE;
      try {
         // A null or non-numeric text throws here; the exception is caught and the marker is kept.
         value = Double.parseDouble( text);
      } catch (Exception e) {
      }
      return value;
   }
   
   /**
    * The default returns the first argument; RatioDivideFormatter overrides it to divide.
    */
   protected double passThrough(double a, double b, double c) { return a; }

   static NumberFormat getFormat2Decimals() { return format2Decimals; }

   static NumberFormat getFormat1Decimal() { return format1Decimal; }

   static NumberFormat getFormat0Decimals() { return format0Decimals; }
}
