/*
 * Binds a Double to a text field: set writes it as text, and get parses the text through the
 * owning IndicatorPanel.
 */
package com.ib.support.gui;

import javax.swing.JTextField;

class DoubleBinding implements ValueBinding<Double>
{
    final IndicatorPanel owner;
    final JTextField field;
    final String fieldName;
    
    DoubleBinding(final IndicatorPanel owner, final JTextField field, final String fieldName) {
        this.owner = owner;
        this.field = field;
        this.fieldName = fieldName;
    }

    @Override
    public void set(Double value) {
        // Null becomes an empty field.
        field.setText(value==null ? "" : value.toString());
    }

    /**
     * Parses with no range limit. On bad text the owner shows an error and this returns negative
     * infinity, not null.
     */
    @Override
    public Double get() {
        return owner.readDoubleUnbounded(field, fieldName);
    }
}
