package jhmds.settings;

import com.ib.chart.ChartWindow;

import jclient.ClientContext;

import pelbetec.selection.SelectionEvent;

import belvalio.chart.ChartWindowSetting;

/**
 * Makes chart windows: the charting engine builds them from the window's configuration and chart
 * settings.
 */
public final class ChartWindowFactory {
	private ChartWindowFactory() {
	}

	/** A new window, not yet shown; null when the engine makes no chart window. */
	public static ChartWindow createWindow(ChartWindowSetting setting, SelectionEvent event) {
		jhmds.ChartWindow window = ClientContext.engine == null ? null
				: ClientContext.engine.createChartWindow(setting.getConfig(), setting.getChartSettings(), event);
		return window instanceof ChartWindow ? (ChartWindow) window : null;
	}
}
