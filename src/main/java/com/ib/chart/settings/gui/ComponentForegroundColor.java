/*
 * Shared singleton ColorAccessor that reads and writes a component's foreground colour.
 */
package com.ib.chart.settings.gui;

import java.awt.Color;
import java.awt.Component;

import jhmds.settings.ColorAccessor;

public class ComponentForegroundColor implements ColorAccessor {
    /**
     * The constructor is private, so this is the only instance and getInstance always returns it.
     */
    private static final ColorAccessor INSTANCE = new ComponentForegroundColor();

    private ComponentForegroundColor() {
    }

    public static ColorAccessor getInstance() {
        return INSTANCE;
    }

    @Override
    public Color read(Component component) {
        return component.getForeground();
    }

    @Override
    public void apply(Component component, Color color) {
        // A null colour leaves the current foreground as it is rather than clearing it.
        if (color != null) {
            component.setForeground(color);
        }
    }
}
