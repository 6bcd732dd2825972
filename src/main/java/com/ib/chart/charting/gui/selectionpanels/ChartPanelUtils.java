/*
 * Shared colors, size and delay constants and static helpers for the selection panels. It applies
 * a blue line border and turns a chart into a localized "candles" or "bars" label, depending on
 * whether its chart model draws candles.
 */
package com.ib.chart.charting.gui.selectionpanels;

import com.ib.chart.charting.ConfigurableChart;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import ji18n.Language;

public final class ChartPanelUtils
{
	static final Color borderColor = Color.BLUE;

	public static final Color lightBlueColor = new Color( 212, 229, 255);
	public static final Color lightRedColor  = new Color( 255, 219, 209);
	public static final Color lightGreenColor = new Color( 206, 225, 210);

	public static int flag;
	
	final static int SMALL_SIZE = 50;

	final static int DELAY1 = 3000;
	final static int DELAY2 = 200;
	final static int DELAY2_5 = 2000;
	/**
	 * SettingsListPanel passes this value to DelayedTimer.create for its refresh timer.
	 */
	final static int TIMER_DELAY = 100;

	final static void applyBorder( JPanel panel)
	{
		panel.setBorder( BorderFactory.createLineBorder( ChartPanelUtils.borderColor));
	}

	/**
	 * Returns TRUE if candles are active, FALSE otherwise
	 *
	 * @param chart
	 * @return boolean
	 */
	static boolean isCandleChart( ConfigurableChart chart)
	{
		// The chart and its model must be non-null, or this throws NullPointerException.
		return chart.getChartModel().isCandles();
	}

	static String getChartTypeName( SelectionHost host)
	{
		// Goes from the host to its chart, then to the same label as getChartTypeLabel.
		return getChartTypeLabel( host.getChart());
	}

	/**
	 * Returns labels chart type represents
	 *
	 * @param chart
	 * @return String
	 */
	public static String getChartTypeLabel( ConfigurableChart chart)
	{
		return isCandleChart( chart) ? Language.get( "candles") : Language.get( "bars");
	}
}
