/*
 * Option model listener whose onModelUpdate ignores every update. It holds its owner but does not
 * use it.
 */
package com.ib.chart.spreadanalyzer;

import optionmodel.OptionModelListener;
import optionmodel.OptionModelData;

class NoOpOptionModelObserver
implements OptionModelListener
{
	final OptionPriceFetcher owner;
	
	NoOpOptionModelObserver(OptionPriceFetcher owner)
	{
		this.owner = owner;
	}

	@Override public void onModelUpdate(OptionModelData model)
	{
	}
}
