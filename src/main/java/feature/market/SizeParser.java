package feature.market;

/** Reads a size typed by the user: digits with optional thousands commas. */
public final class SizeParser {
    private SizeParser() {
    }

    /** The size, NaN when the text is empty or no number. */
    public static double parse(String text) {
        if (text == null)
            return Double.NaN;
        String s = text.trim().replace(",", "");
        if (s.length() == 0)
            return Double.NaN;
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }
}
