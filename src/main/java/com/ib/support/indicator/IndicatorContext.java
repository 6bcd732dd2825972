/*
 * Gives an indicator access to its view, name resolution against a settings node, and its enabled
 * state.
 */
package com.ib.support.indicator;

public interface IndicatorContext {

    public IndicatorView getView();

    public String resolveValue(String name, SettingsNode node);

    public String[] resolveValues(String s, SettingsNode node);

	String[] getNames();
	
	boolean isEnabled();
}
