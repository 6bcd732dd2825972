/*
 * Computes a detrended price oscillator value per bar as the smoothed series value at a bar's time
 * minus the price at a bar further ahead. calculate must run first: it binds output 0 and price
 * input 0 through the base class, takes input 1 as the smoothed series and reads avgLength from
 * the first child node, all of which getSourceValue uses.
 */
package com.ib.indicators.dpo.algo;

import com.ib.indicators.basic.BaseIndicator;
import com.ib.support.indicator.IndicatorUtil;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.Series;
import com.ib.support.indicator.SettingsNode;

import obtator.jutils.DebugFlags;

public class DetrendedPriceOscillatorAlgorithm extends BaseIndicator {
	
	private int avgLength;
	private Series smoothedSeries;
	public static int flipCount;

	private Series getSmoothedSeries()
	{
		return smoothedSeries;
	}
	
	private Series getPriceSeries()
	{
		return getSeries();
	}
	
	/**
	 * Looks ahead avgLength/2+1 bars with integer division: avgLength 20 or 21 gives 11, so bar 5
	 * maps to bar 16.
	 */
	private int getLookaheadIndex(int i)
	{
		return i+(avgLength/2+1);
	}

	@Override
	public double getSourceValue(int i) 
	{
        int count = flipCount;
        // While flipCount is zero, Double.MAX_VALUE is returned when isRising is false for the
        // price at the look-ahead bar or for the smoothed series at the bar matched by time.
        double d = Double.MAX_VALUE;
        int lookaheadIndex = getLookaheadIndex(i);
        // The time is taken from bar i itself, not from the look-ahead bar, to find the matching
        // smoothed bar.
        long time = getPriceSeries().timeAt(i);
        int j = getPriceSeries().isRising(lookaheadIndex) ? 1 : 0;
        for (;;)
        {
            if (count == 0)
            {
                if (j == 0)
                    break;
                j = IndicatorUtil.findIndexByTime(getSmoothedSeries(), time, 0);
                if (!getSmoothedSeries().isRising(j))
                    break;
            }
            d = getSmoothedSeries().value(j) - getPriceSeries().value(lookaheadIndex);
            break;
        }
        if (DebugFlags.active)
        {
            count++;
            flipCount = count;
        }
        return d;
	}

	@Override
	public boolean isReady()
	{
		return (false);
	}

	@Override
	public int getLastIndex()
	{
		return (0);
	}

	@Override
	public void calculate(SettingsNode root, Series[] input, MutableSeries[] outputs) {
		int count = flipCount;
        super.setup(outputs[0], input[0]);
        this.smoothedSeries = input[1];
        // Requires the first child node to hold an "avgLength" integer.
        avgLength = root.getChildren()[0].getInt("avgLength");
        if (count != 0)
        {
            DebugFlags.active = !DebugFlags.active;
        }
	}
}
