/*
 * Base for Swing indicator-settings panels. By default it lays out label and text-field pairs in a
 * two-column grid. addIntegerField and addDoubleField each append a pair and return a binding that
 * reads back through the read methods here. Each read method parses the field text with
 * NumberInputs. When that throws NumberFormatException, the method shows the message in an error
 * dialog through ChartUtils and returns a sentinel (Integer.MIN_VALUE or negative infinity)
 * instead of throwing.
 */
package com.ib.support.gui;

import com.ib.indicators.NumberInputs;
import com.ib.support.indicator.IndicatorView;

import java.awt.GridLayout;
import java.awt.LayoutManager;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ji18n.Language;

import jutils.ChartUtils;

import obtator.jutils.DebugFlags;

public abstract class IndicatorPanel extends JPanel implements IndicatorView
{
	private final String title;
	
	@Override
	public final JComponent getComponent() {
		return this;
	}

	@Override
	public final String getTitle() {
		// The title is stored untranslated and translated on each call, so a language change shows
		// up the next time the title is read.
		return Language.translate(title);
	}
	
	public IndicatorPanel(String title) {
		// GridLayout(0, 2, 5, 0) means any number of rows, two columns and a 5-pixel horizontal
		// gap, so each label sits in a row beside its field.
		this(title, new GridLayout(0, 2, 5, 0));
	}
	
	public IndicatorPanel(String title, LayoutManager layout) {
		super(layout);
		this.title = title;
	}
	
	/**
	 * Adds the label before the field, which keeps them on one row in the two-column grid; with
	 * another layout that pairing is not kept.
	 */
	public ValueBinding<Integer> addIntegerField(final String name) {
		final JLabel fieldLabel = new JLabel(name);
		final JTextField textField = new JTextField();
		add(fieldLabel);
		add(textField);
		ValueBinding<Integer> result = new IntegerBinding(this, textField, name);
		if (DebugFlags.IB_DEBUG_MEMORY) {
			instanceCount++;
		}
		return result;
	}

	public ValueBinding<Double> addDoubleField(final String name) {
		final JLabel fieldLabel = new JLabel(name);
		final JTextField textField = new JTextField();
		add(fieldLabel);
		add(textField);
		ValueBinding<Double> result = new DoubleBinding(this, textField, name);
		if (instanceCount!=0) DebugFlags.IB_DEBUG_MEMORY = !DebugFlags.IB_DEBUG_MEMORY;
		return result;
	}
	
	public static int instanceCount = 0;

	/**
	 * Passes bounds 1 and 100 to NumberInputs. After a NumberFormatException the message is shown
	 * and Integer.MIN_VALUE is returned, so callers must test for that sentinel.
	 */
	public int readIntField(final JTextField field, final String name) {
		int result = Integer.MIN_VALUE;
		try {
			result = NumberInputs.parseIntWithinBounds(field.getText(), 1, 100, name);
		}
		catch (NumberFormatException ex) {
			ChartUtils.showError(this, ex.getMessage());
		}
		return result;
	}
	
	/**
	 * Same bounds, error dialog and Integer.MIN_VALUE sentinel as readIntField.
	 */
	public int readIntFieldSecond(final JTextField field, final String name) {
		int result = Integer.MIN_VALUE;
		try {
			result = NumberInputs.parseIntWithinBounds(field.getText(), 1, 100, name);
		}
		catch (NumberFormatException ex) {
			ChartUtils.showError(this, ex.getMessage());
		}
		return result;
	}
	
	/**
	 * On failure this returns negative infinity, which lies below any finite min, so callers can
	 * tell it apart from a parsed value.
	 */
	public double readDouble(final JTextField field, final double min, final double max, final String name) {
		double result = Double.NEGATIVE_INFINITY;
		try {
			result = NumberInputs.parseDoubleInRange(field.getText(), min, max, name);
		}
		catch (NumberFormatException ex) {
			ChartUtils.showError(this, ex.getMessage());
		}
		return result;
	}

	public double readDoubleUnbounded(final JTextField field, final String name) {
		double result = Double.NEGATIVE_INFINITY;
		try {
			// The lower bound is -Double.MAX_VALUE, not Double.MIN_VALUE, because MIN_VALUE is the
			// smallest positive double and would reject every negative and zero.
			result = NumberInputs.parseDoubleInRange(field.getText(), -Double.MAX_VALUE, Double.MAX_VALUE, name);
		}
		catch (NumberFormatException ex) {
			ChartUtils.showError(this, ex.getMessage());
		}
		return result;
	}
}
