package jcolumn;

import java.math.BigDecimal;

import jcolumn.model.Suggestion;

/**
 * Builds the suggestion of a value for an entry field.
 */
public final class SuggestionBuilder {

    private SuggestionBuilder() {
    }

    /**
     * The value with at most the decimals, without trailing zeros, cut to the length: for example
     * 12.5 with 4 decimals gives "12.5".
     */
    public static Suggestion build(double value, int decimals, int maxLength) {
        String text = BigDecimal.valueOf(value).setScale(Math.max(0, decimals), BigDecimal.ROUND_HALF_UP)
                .stripTrailingZeros().toPlainString();
        if (maxLength > 0 && text.length() > maxLength) {
            text = text.substring(0, maxLength);
        }
        return new Suggestion(text);
    }
}
