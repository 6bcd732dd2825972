/*
 * A NumberTick that also carries a color. PriceAxis draws each collected ColoredTick's label with
 * that color as the background and white text.
 */
package com.ib.chart.charting.axis;

import java.awt.Color;

import org.jfree.chart.axis.NumberTick;
import org.jfree.ui.TextAnchor;

public
class ColoredTick
    extends NumberTick
{
    private final Color color;
    
    public Color getColor() {
        return color;
    }

    /** @param text default formatted text version of the value */
    public ColoredTick(double value, String text, TextAnchor textAlignment, TextAnchor rotationMode, double rotation, Color c) {
        super( new Double( value), text, textAlignment, rotationMode, rotation);
        color = c;
    }
}
