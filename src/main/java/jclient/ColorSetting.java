/*
 * Holds one changeable colour: the constructor gives the first value and setColor replaces it.
 */
package jclient;

import java.awt.Color;

/**
 * A colour the user can set.
 */
public class ColorSetting {
    private Color color;

    public ColorSetting(Color color) {
        this.color = color;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }
}
