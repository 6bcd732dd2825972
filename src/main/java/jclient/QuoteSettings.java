package jclient;

/**
 * How quotes are shown: their colours.
 */
public class QuoteSettings {
    private final QuoteColors colors = new QuoteColors();

    public QuoteColors getColors() {
        return colors;
    }
}
