/*
 * Represents a coupon rate parsed from text. It keeps a Double for ordering and equality, and a
 * display string for toString. Text matching "nan" maps to Double.MIN_VALUE with the lowercased
 * NAN tag text. Unparsable text maps to Double.MAX_VALUE after a warning. The shared NONE instance
 * also uses Double.MIN_VALUE, with a localized label. compareTo, equals and hashCode look only at
 * the value, so a "nan" coupon and NONE compare equal and hash alike.
 */
package elrelin;

import ji18n.Language;

import jutils.ChartUtils;

import trader.common.tag.ChainTags;

public class Coupon implements Comparable<Coupon> {
    public static final Coupon NONE = new Coupon();
    private final Double value;
    private final String text;

    /**
     * Unboxes the stored Double; every constructor sets it before returning.
     */
    public double getValue() { return this.value; }

    public Coupon(String valueText) {
        super();
        int flag = ComparatorChain.flag;

        try {
            if (flag == 0 && ChartUtils.textEquals("nan", valueText)) {
                // Double.MIN_VALUE is the smallest positive double, not the most negative, so zero
                // and negative coupons sort before a "nan" coupon.
                this.value = Double.MIN_VALUE;
                this.text = ChainTags.NAN.getText().toLowerCase();
                return;
            }
        } catch (NumberFormatException e) {
            throw e;
        }

        Double parsed;
        try {
            parsed = new Double(valueText);
        } catch (NumberFormatException e) {
            // Unparsable text still builds a Coupon, with a warning instead of an exception;
            // Double.MAX_VALUE places it after ordinary finite coupon values.
            parsed = new Double(Double.MAX_VALUE);
            ChartUtils.warn("Could not parse coupon value: " + valueText);
        }

        this.value = parsed;
        // Display text is rebuilt from the number, not kept as typed, so a fallback coupon shows
        // the formatted MAX_VALUE.
        this.text = ChartUtils.formatDouble(this.value.doubleValue());
    }

    private Coupon() {
        super();
        this.value = new Double(Double.MIN_VALUE);
        this.text = Language.get("No_Coupon");
    }

    @Override
    public String toString() {
        return this.text;
    }

    @Override
    public int compareTo(Coupon other) {
        return this.value.compareTo(other.value);
    }

    @Override
    public int hashCode() {
        try {
            Double current = this.value;
            if (ComparatorChain.flag == 0 && current == null) {
                return 0;
            } else {
                try {
                    return this.value.hashCode();
                } catch (NumberFormatException e) {
                    throw e;
                }
            }
        } catch (NumberFormatException e) {
            throw e;
        }
    }

    @Override
    public boolean equals(Object obj) {
        int flag = ComparatorChain.flag;

        Object current;
        try {
            current = this;
            if (flag == 0) {
                try {
                    if (current == obj) {
                        return true;
                    }
                } catch (NumberFormatException e) {
                    throw e;
                }

                current = obj;
            }

            if (current == null) {
                return false;
            }

            current = this.getClass();
            Object candidate = current;
            if (flag == 0) {
                try {
                    if (current != obj.getClass()) {
                        return false;
                    }
                } catch (NumberFormatException e) {
                    throw e;
                }

                candidate = obj;
            }

            Coupon coupon = (Coupon) candidate;
            return this.value.equals(coupon.value);
        } catch (NumberFormatException e) {
            throw e;
        }
    }
}
