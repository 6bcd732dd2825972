/*
 * Shared number formats and helpers that turn volatility and other values into display text and
 * back. Volatility formats come in a FINE variant with four fraction digits and a COARSE one with
 * three, each as a percent format or as a plain decimal meant for values already multiplied by
 * 100; getFormat picks among them and formatVolatilityWith applies the choice. Display and filter
 * conversions read volatility settings from the AppContext configuration, so they depend on that
 * context being set up.
 */
package jclient;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;

import jfix.VolType;
import jutils.ChartUtils;
import optionmodel.OptionModel;

/** 
 * Series of common number formats methods.
 * 
 */ 
public final class FormatUtils {
    /**
     * A percent instance multiplies by 100 and appends the sign; here exactly four fraction digits
     * are shown, so 0.2534 becomes "25.3400%".
     */
    public static final NumberFormat percentFormat = NumberFormat.getPercentInstance();

    static {
        percentFormat.setMaximumIntegerDigits(4);
        percentFormat.setMaximumFractionDigits(4);
        percentFormat.setMinimumFractionDigits(4);
    }
    
    /**
     * Fraction digits are optional: 0.25 gives "25%" and 0.2534 gives "25.34%".
     */
    public static final NumberFormat percentFormat2Dec = new DecimalFormat("#,##0.##%");
    
    public static final NumberFormat percentFormat1Dec = new DecimalFormat("#,##0.#%");
    
    /**
     * Plain decimal with exactly four fraction digits and at most four integer digits, so 25.34
     * becomes "25.3400".
     */
    public static final NumberFormat decimalFormat4 = NumberFormat.getInstance();

    static {
        decimalFormat4.setMaximumIntegerDigits(4);
        decimalFormat4.setMaximumFractionDigits(4);
        decimalFormat4.setMinimumFractionDigits(4);
    }
    
    /**
     * Three-digit variant of percentFormat: 0.2534 becomes "25.340%".
     */
    public static final NumberFormat percentFormatAlt = NumberFormat.getPercentInstance();

    static {
        percentFormatAlt.setMaximumIntegerDigits(4);
        percentFormatAlt.setMaximumFractionDigits(3);
        percentFormatAlt.setMinimumFractionDigits(3);
    }

    /**
     * Three-digit variant of decimalFormat4: 25.34 becomes "25.340".
     */
    public static final NumberFormat decimalFormat3 = NumberFormat.getInstance();

    static {
        decimalFormat3.setMaximumIntegerDigits(4);
        decimalFormat3.setMaximumFractionDigits(3);
        decimalFormat3.setMinimumFractionDigits(3);
    }

    /**
     * Always one fraction digit, so 0.05 becomes "5.0%"; formatValueWith uses it for percent
     * values.
     */
    private static final NumberFormat percentFormat1Neg = new DecimalFormat("#,##0.0%"); 

    /**
     * Same pattern as percentFormat1Neg; formatValueWith uses it for non-percent values.
     */
    private static final NumberFormat percentFormat1Alt = new DecimalFormat("#,##0.0%");

    public static final String NA_TEXT = "N/A";

    public static final String EMPTY_TEXT = "";

    public static final int DIGITS_INT = 4;

    public static final int DIGITS_FRAC = 4;

    public static final int DIGITS_FRAC_SHORT = 3;
    
    public static final int DIGITS_NONE = 0;
    
    public static final double VOL_STEP_SMALL = 0.001;

    public static final double VOL_STEP_LARGE = 0.01;

    public static final NumberFormat zeroFormat = new ZeroFormat();

    public static final NumberFormat wideFormat = new WideFormat();

    protected static AppContext instance() {
        return AppContext.getInstance();
    }
    
    /**
     * Any type other than FINE, null included, gets the larger step.
     */
    public static double volumeStep(VolType tp) {
        if (tp == VolType.FINE) {
            return VOL_STEP_SMALL;
        } else {
            return VOL_STEP_LARGE;
        }
    }
    
    
    /**
     * True selects FINE and false selects COARSE.
     */
    public static String formatByFlag(double value, boolean volType) {
        return formatVolatility(value, volType ? VolType.FINE : VolType.COARSE);
    }
    
    public static String formatVolatility(double value, VolType tp) {
        return formatVolatilityScaled(value, tp, false);
    }
    
    /**
     * One boolean both chooses the plain decimal format and turns on the ×100 scaling in
     * formatVolatilityWith, so the two stay paired.
     */
    public static String formatVolatilityScaled(double value, VolType tp, boolean noThresholdFilter) {
        return formatVolatilityWith(value, tp, noThresholdFilter, getFormat(tp, noThresholdFilter));
    }
    
    /**
     * Example: 0.2534 with FINE and false gives "25.3400%"; with true and decimalFormat4 it
     * becomes 25.34 and gives "25.3400". The absolute value is formatted, so -0.2534 prints the
     * same. NaN or Double.MAX_VALUE gives null when the boolean is true, otherwise "N/A".
     */
    static public String formatVolatilityWith(double value, VolType tp, boolean hasThresholdFilter, NumberFormat format) {
        if (!Double.isNaN(value)) {
            if (value != Double.MAX_VALUE) {
                double toFormat = value;

                if (hasThresholdFilter) {
                    toFormat *= 100.0;
                }
                return format.format(Math.abs(toFormat));
            }
        }
        
        if (hasThresholdFilter) {
            return null;
        }
        
        return NA_TEXT;
    }
    
    static public String formatDisplayValue(double value) {
        value = toDisplayValue(value);
        // The configured fine setting decides between the FINE and COARSE formats.
        boolean fine = instance().getConfig().isFineVolatility();
        return formatByFlag(value, fine);
    }
    
    /**
     * While AppContext.g_flag is zero, values ChartUtils.isValid rejects come back unchanged; with
     * scaled display on, the value is divided by OptionModel.SCALE.
     */
    static public double toDisplayValue(double value) {
        int flag = AppContext.g_flag;
        if (flag == 0) {
            if (!ChartUtils.isValid(value)) {
                return value;
            }
        }

        if (instance().getConfig().getVolatilitySettings().isScaledDisplay()) {
            value /= OptionModel.SCALE;
        }
        
        return value;
    }
    
    /**
     * Invalid values come back unchanged while AppContext.g_flag is zero; the value is multiplied
     * by OptionModel.SCALE only when scaled display is off.
     */
    static public double fromDisplayValue(double value) {
        int flag = AppContext.g_flag;
        if (flag == 0) {
            if (!ChartUtils.isValid(value)) {
                return value;
            }
        }

        if (!instance().getConfig().getVolatilitySettings().isScaledDisplay()) {
            value *= OptionModel.SCALE;
        }
        
        return value;
    }
    
    static public String formatValue(double value, boolean isPercent, boolean isVolatility) {
        return formatValueWith(value, isPercent, isVolatility, null);
    }
    
    /**
     * NaN and Double.MAX_VALUE give "N/A". With no format given, non-volatility values use a
     * one-digit percent pattern, so 0.05 gives "5.0%"; volatility values are multiplied by 100 and
     * use decimalFormat4 when isPercent is true, so 0.05 gives "5.0000". Unlike
     * formatVolatilityWith, the sign is kept.
     */
    static public String formatValueWith(double value, boolean isPercent, boolean isVolatility, NumberFormat numberFormat) {
        if (Double.isNaN(value)) {
            return NA_TEXT;
        }
        if (value != Double.MAX_VALUE) {
            if (numberFormat == null) {
                if (!isVolatility) {
                    numberFormat =  isPercent ? percentFormat1Neg : percentFormat1Alt;
                } else {
                    numberFormat = isPercent ? decimalFormat4 : decimalFormat3;
                }
            }
            double toFormat = value;
            
            if (isVolatility) {
                toFormat *= 100.0;
            }
            return numberFormat.format(toFormat);
        }
        return NA_TEXT;
    }
    
    /**
     * FINE with true gives decimalFormat4 and with false percentFormat; any other type gives
     * decimalFormat3 or percentFormatAlt.
     */
    static public NumberFormat getFormat(VolType utp, boolean noThresholdFilter) {
        NumberFormat numberFormat;

        if (utp == VolType.FINE) {
            numberFormat = noThresholdFilter ? decimalFormat4 : percentFormat;
        } else {
            numberFormat = noThresholdFilter ? decimalFormat3 : percentFormatAlt;
        }
        
        return numberFormat;
    }
    
    /**
     * While AppContext.g_flag is zero, the input comes back unchanged when it is blank, when its
     * type name is unknown, or when it cannot be parsed.
     */
    static public String convertFilterValue(String filterValue, String filterType) {
        int flag = AppContext.g_flag;
        VolType type = VolType.fromString(filterType);
        if (flag == 0) {
            if (ChartUtils.isBlank(filterValue)) {
                return filterValue;
            }
        }
        
        if (flag == 0) {
            if (type == null) {
                ChartUtils.logWarning("Unknown filter type=" + filterType);
                return filterValue;
            }
        }
        

        VolType defaultVolType = instance().getConfig().getVolatilitySettings().getVolType();
        // Double.MAX_VALUE marks a failed parse for the check below.
        double filterValueDbl = Double.MAX_VALUE;

        try {
            // The text is read with the plain decimal format of the configured default type.
            filterValueDbl = getFormat(defaultVolType, true).parse(filterValue).doubleValue();
        } catch (ParseException ex) {
            ChartUtils.logWarning("Unable parse filter value=" + filterValue);
        }

        if (flag == 0) {
            if (filterValueDbl == Double.MAX_VALUE) {
                return filterValue;
            }

            // When the filter's type differs from the default, FINE divides by OptionModel.SCALE
            // and COARSE multiplies by it.
            if (type != defaultVolType) {
                if (type == VolType.FINE) {
                    filterValueDbl /= OptionModel.SCALE;
                } else if (type == VolType.COARSE) {
                    filterValueDbl *= OptionModel.SCALE;
                } else {
                    ChartUtils.logError("unexpected filter type [" + type + "]");
                }
            }
        }
        
        // Example: default FINE, type FINE and "25.3400" parse to 25.34, which becomes 0.2534 and
        // formats as "0.2534".
        return getFormat(type, true).format(Math.abs(filterValueDbl / 100.0));
    }

}
