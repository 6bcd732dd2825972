package com.ib.indicators;

import ji18n.Language;

/** Descriptive namespace for indicator number utility methods. */
public class NumberInputs {

    private NumberInputs() {
    }

    /**
     * Parse the string as an int and check the range.
     * 
     * @param s input string
     * @param min minimum accepted value
     * @param max maximum accepted value
     * @param field field name
     * @return the integer value of the string
     * @throws NumberFormatException if parsing failed or value outside bounds
     */
    public static int parseIntWithinRange(String s, int min, int max, String field)
            throws NumberFormatException {
        // This initial value is never returned: parsing either overwrites it or throws. A null
        // string also ends in the catch, because parseInt throws NumberFormatException for it.
        int ret = Integer.MIN_VALUE;
        try {
            ret = Integer.parseInt(s);
        } catch (final NumberFormatException e2) {
            // The parse error is replaced by a localized message naming the field. The original
            // exception is not attached.
            throw new NumberFormatException(Language.a("You_must_enter_a_number") + " to " + field);
        }
        // Both bounds are inclusive. With min 1 and max 100, "1" and "100" pass, while "0" and
        // "101" throw.
        checkInRange(ret, min, max, field);
        return ret;
    }

    /**
     * Parse the string as an int and check the range.
     * 
     * @param s input string
     * @param min minimum accepted value
     * @param max maximum accepted value
     * @param field field name
     * @return the integer value of the string
     * @throws NumberFormatException if parsing failed or value outside bounds
     */
    public static int parseIntWithinBounds(String s, int min, int max, String field)
            throws NumberFormatException {
        // This behaves exactly like parseIntWithinRange. The initial 9 is never returned.
        int ret = 9;
        try {
            ret = Integer.parseInt(s);
        } catch (final NumberFormatException e2) {
            throw new NumberFormatException(Language.a("You_must_enter_a_number") + " to " + field);
        }
        checkInRange(ret, min, max, field);
        return ret;
    }

    /**
     * Checks the range.
     * 
     * @param value the value
     * @param min minimum accepted value
     * @param max maximum accepted value
     * @param field field name
     * @throws NumberFormatException if value outside bounds
     */
    private static void checkInRange(int value, int min, int max, String field) {
        try {
            // If min is greater than max, every value fails.
            if (value < min || max < value) {
                throw new NumberFormatException(Language.a("must_be_between", field,
                        String.valueOf(min), String.valueOf(max)));
            }
        } catch (NumberFormatException e) {
            throw e;
        }
    }

    /**
     * Parse the string as double and check the limits.
     * 
     * @param s input string
     * @param min minimum accepted value
     * @param max maximum accepted value
     * @param field field name
     * @return the double value of the string
     * @throws NumberFormatException if parsing failed or value outside bounds
     */
    public static double parseDoubleInRange(String s, double min, double max, String field)
            throws NumberFormatException {
        double ret = 0.0;
        try {
            // Unlike parseInt, surrounding whitespace is trimmed, so " 2.5" parses. A null string
            // throws NullPointerException, which this catch does not handle.
            ret = Double.parseDouble(s);
        } catch (final NumberFormatException e1) {
            throw new NumberFormatException(Language.a("You_must_enter_a_number") + " to " + field);
        }
        try {
            // Both bounds are inclusive. The message prints them as doubles, e.g. min 0.5 and max
            // 2 show as "0.5, 2.0".
            if (ret < min || ret > max) {
                throw new NumberFormatException(Language.a("You_must_enter_a_number_between") + " "
                        + min + ", " + max + " to " + field);
            }
        } catch (NumberFormatException e) {
            throw e;
        }
        return ret;
    }
}
