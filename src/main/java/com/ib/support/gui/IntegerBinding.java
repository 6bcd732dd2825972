/*
 * Binds an Integer to a text field: set writes it as text, and get parses the text through the
 * owner's readIntField.
 */
package com.ib.support.gui;

import javax.swing.JTextField;

class IntegerBinding implements ValueBinding<Integer>
{
	final IndicatorPanel owner;
	final JTextField field;
	final String fieldName;
	
	IntegerBinding(final IndicatorPanel owner, final JTextField field, final String fieldName) {
		this.owner = owner;
		this.field = field;
		this.fieldName = fieldName;
	}

	@Override
	public void set(Integer value) {
		// Null becomes an empty field.
		field.setText(value==null ? "" : value.toString());
	}

	/**
	 * The owner's int is autoboxed, so invalid text yields Integer.MIN_VALUE, never null.
	 */
	@Override
	public Integer get() {
		return owner.readIntField(field, fieldName);
	}
}
