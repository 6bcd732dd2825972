/*
 * IndicatorView behind IndicatorView.EMPTY_VIEW. It has an empty title and no component, ignores
 * options and setup, and passes every validation.
 */
package com.ib.support.indicator;

import javax.swing.JComponent;

final class EmptyIndicatorView implements IndicatorView
{
	@Override
	public String getTitle() {
		return "";
	}

	@Override
	public JComponent getComponent() {
		// Returns null, so callers must check the result before adding it to a container.
		return null;
	}

	@Override
	public void setOptions(IndicatorOptions options) { }

	@Override
	public void setup(SettingsNode node, IndicatorOptions options) { }

	@Override
	public boolean validate(SettingsNode node, boolean allowEmpty) {
		return true;
	}
}
