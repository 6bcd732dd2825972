package jclient;

import java.awt.Color;

/**
 * The colours of quotes that went up and down, and whether quotes are coloured at all.
 */
public class QuoteColors {
    private final ColorSetting upColor = new ColorSetting(Color.GREEN.darker());
    private final ColorSetting downColor = new ColorSetting(Color.RED.darker());
    private boolean colorsEnabled;

    public ColorSetting getUpColor() {
        return upColor;
    }

    public ColorSetting getDownColor() {
        return downColor;
    }

    public void setColorsEnabled(boolean colorsEnabled) {
        this.colorsEnabled = colorsEnabled;
    }
}
