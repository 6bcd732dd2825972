/*
 * Indicator view that also accepts a text label and an integer period.
 */
package com.ib.support.ib;

import com.ib.support.indicator.IndicatorView;

public interface ConfigurableView extends IndicatorView {

	void setLabel(String label);
	
	void setPeriod(int period);
}
