/*
 * Groups display settings: quote and ticker settings made with the object, field settings made on
 * first use, a few flags, and two maps that each hand out one DisplayPreference per keep-alive
 * preference. The maps are separate, so forPreference and resolve give different objects for the
 * same key. Each stores a default preference on the first request for a key and returns that one
 * afterwards.
 */
package jclient;

import java.util.LinkedHashMap;
import java.util.Map;
import jclient.record.KeepAlivePreference;

public class DisplaySettings {
    private final QuoteSettings quoteSettings = new QuoteSettings();
    private final TickerSettings tickerSettings = new TickerSettings();
    private boolean compactTitles;
    private FieldSettings fieldSettings;
    /**
     * Insertion-ordered, so entries keep the order in which keys were first asked for; a null key
     * is allowed and gets an entry of its own.
     */
    private final Map<Object, DisplayPreference> byForPreference = new LinkedHashMap<>();
    private boolean fontOption;
    private boolean orderDescriptionShown;
    private boolean styled;
    private final Map<Object, DisplayPreference> byResolve = new LinkedHashMap<>();

    public FieldSettings fieldSettings() {
        if (fieldSettings == null) {
            fieldSettings = new FieldSettings();
        }
        return fieldSettings;
    }

    public DisplayPreference forPreference(KeepAlivePreference keepAlive) {
        DisplayPreference result = byForPreference.get(keepAlive);
        if (result == null) {
            result = new DisplayPreference();
            byForPreference.put(keepAlive, result);
        }
        return result;
    }

    public boolean isFontOption() {
        return fontOption;
    }

    public boolean isOrderDescriptionShown() {
        return orderDescriptionShown;
    }

    public boolean isStyled() {
        return styled;
    }

    /**
     * Mirrors forPreference but reads and fills byResolve, so a preference changed through one
     * method is not seen through the other.
     */
    public DisplayPreference resolve(KeepAlivePreference keepAlivePreference) {
        DisplayPreference result = byResolve.get(keepAlivePreference);
        if (result == null) {
            result = new DisplayPreference();
            byResolve.put(keepAlivePreference, result);
        }
        return result;
    }

    public void setFontOption(boolean selected) {
        this.fontOption = selected;
    }

    public QuoteSettings getQuoteSettings() {
        return quoteSettings;
    }

    public TickerSettings getTickerSettings() {
        return tickerSettings;
    }

    public boolean isCompactTitles() {
        return compactTitles;
    }
}
