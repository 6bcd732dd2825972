/*
 * List cell renderer that wraps another renderer and paints the returned component with the
 * theme's highlight colour when a predicate accepts the row's SettingsEntry. It also exposes that
 * state through HighlightRenderer, never reporting emphasis or dimming.
 */
package com.ib.chart.settings.gui;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

import solleza.settings.SettingsEntry;

import veldaren.plaf.ColorTheme;
import veldaren.plaf.HighlightRenderer;
import jutils.pattern.functor.Functor;

public class HighlightingCellRenderer implements ListCellRenderer, HighlightRenderer {
    private final ListCellRenderer delegate;
    private final Functor<SettingsEntry, Boolean> highlightPredicate;
    private boolean enabled = true;
    /**
     * Holds only the result for the most recently rendered cell, so isHighlighted reflects that
     * cell alone.
     */
    private boolean highlighted;

    @Override
    public boolean isEmphasized() {
        return false;
    }

    @Override
    public boolean isDimmed() {
        return false;
    }

    @Override
    public boolean isHighlighted() {
        return highlighted;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public HighlightingCellRenderer(ListCellRenderer delegate,
            Functor<SettingsEntry, Boolean> highlightPredicate) {
        this.delegate = delegate;
        this.highlightPredicate = highlightPredicate;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index,
            boolean isSelected, boolean cellHasFocus) {

        Component comp = delegate.getListCellRendererComponent(list, value, index,
                isSelected, cellHasFocus);

        // Reset on every call because the same renderer serves every row; otherwise one row's
        // highlight would carry over.
        highlighted = false;
        // a selected row inside the open list keeps its selection colour
        if (enabled && !(isSelected && index >= 0) && value instanceof SettingsEntry) {
            // A null or false result from the predicate means no highlight; values that are not
            // SettingsEntry are never highlighted.
            highlighted = highlightPredicate.apply((SettingsEntry) value) == Boolean.TRUE;
        }
        if (highlighted) {
            comp.setBackground(ColorTheme.current().getHighlightColor());
        }
        return comp;
    }
}
