/*
 * Settings UI for an indicator: a titled Swing component that is set up from a SettingsNode and
 * validated against one.
 */
package com.ib.support.indicator;

import javax.swing.JComponent;

public interface IndicatorView
{
	String getTitle();
	
	JComponent getComponent();
	
	void setOptions(IndicatorOptions options);
	
	public void setup(SettingsNode node, IndicatorOptions options);

	public boolean validate(SettingsNode node, boolean allowEmpty);
	
	/**
	 * Shared stateless instance whose getComponent returns null.
	 */
	public static final IndicatorView EMPTY_VIEW = new EmptyIndicatorView();
}
