/*
 * Holds a tick value, its label text and its label colors, and orders ticks by the label text, not
 * by the value field. Labels are read as formatted numbers: a leading minus marks a negative,
 * commas are ignored, and the decimal point position decides magnitude before text order; equal
 * labels fall back to background color.
 */
package com.ib.chart.axis;

import com.ib.jolt.util.DontObfuscate;
import com.ib.jolt.util.JDK7;
import com.ib.jolt.util.Objects;

import java.awt.Color;
import java.awt.Paint;

@DontObfuscate
public class ColoredTick implements Comparable<ColoredTick> {
    private final Paint foreground;
    private final Color background;
    private final double value;
    private final String label;
    /**
     * The label is stored with the minus sign dropped from a zero, so "-0.00" is kept as "0.00"; a
     * null label stays null.
     */
    public ColoredTick(double v, String l, Paint foreground, Color background) {
        this.foreground = foreground;
        this.background = background;
        value = v;
        label = eliminateNegativeZero(l);
    }
    public Paint getForeground() { return foreground; }
    public Color getBackground() { return background; }
    public double getValue() { return value; }
    public String getLabel() { return label; }
    @Override
    public boolean equals(Object o) {
        // Equality is compareTo returning 0, which depends only on labels and backgrounds, never
        // on the value field.
        return o == this || o != null && getClass() == o.getClass() && 0 == compareTo((ColoredTick)o);
    }
    @Override
    public int hashCode() {
        // Every zero label hashes to 0 because compareTo treats any two zero labels as equal
        // whatever their backgrounds.
        if (label != null && isZero(label)) {
            return 0;
        }
        return Objects.hash(label, background);
    }
    @Override
    public int compareTo(ColoredTick o) {
        if (isZero(getLabel()) && isZero(o.getLabel())) {
            return 0;
        }
        boolean thisLabelNeg = isNegative();
        if (thisLabelNeg == o.isNegative()) {
            // remove thousands separators
            String thisLabelString = getLabel().replace(",", "");
            String otherLabelString = o.getLabel().replace(",", "");
            // number of digits
            int compare = JDK7.compare(decimalPointPosition(thisLabelString), decimalPointPosition(otherLabelString));
            if (compare != 0) {
                return thisLabelNeg ? invertSign(compare) : compare;
            }
            // essential numbers
            compare = thisLabelString.compareTo(otherLabelString);
            if (compare != 0) {
                return thisLabelNeg ? invertSign(compare) : compare;
            }
            else {
                return JDK7.compare(getBackground().getRGB(), o.getBackground().getRGB());
            }
        }

        return thisLabelNeg ? -1 : 1;
    }

    private static int invertSign(int compare) {
        return JDK7.compare(0, compare);
    }

    private boolean isNegative() {
        return getLabel().charAt(0) == '-';
    }

    /**
     * A full match of a zero such as "0", "0." or "0.000"; "-0" does not match.
     */
    private static boolean isZero(String l) {
        return l.matches("^0\\.?0*");
    }
    private static int decimalPointPosition(String s) {
        int index = s.indexOf('.');
        return index > -1 ? index : s.length();
    }
    private static String eliminateNegativeZero(String l) {
        if(l == null) {
            return l;
        }
        // remove negative sign from "0"
        if(l.charAt(0) == '-') {
            if(isZero(l.substring(1))) {
                return l.substring(1);
            }
        }
        return l;
    }
}
