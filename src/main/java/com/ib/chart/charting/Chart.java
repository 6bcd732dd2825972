package com.ib.chart.charting;

import java.awt.Color;
import java.awt.Component;
import java.util.List;

import org.jfree.chart.axis.NumberAxis;
import org.jfree.data.Range;
import org.jfree.ui.RectangleEdge;

import com.ib.chart.charting.axis.ColoredTick;
import com.ib.chart.charting.plot.LastTrade;

import jclient.record.AxisListener;

/**
 * A chart as its axes see it: its data, how it is drawn, the overlays and markers it shows, and
 * whether its data is live.
 */
public interface Chart {

	/** Whether the chart shows past data only. */
	boolean isHistorical();

	/** Whether the chart's data is updated as the market moves. */
	boolean isRealtime();

	/** Whether the main price axis also takes in the base range and the spread levels. */
	boolean isAutoRangeExtended();

	/** Whether the price range of the last trade's bar is marked on the main price axis. */
	boolean isTradeLineEnabled();

	View getView();

	DataModel getDataModel();

	SpreadOverlay getSpreadOverlay();

	RangeProvider getRangeProvider();

	/** The panel of the price markers; null when the chart has none. */
	Component getMarkerPanel();

	MarkerSettings getMarkerSettings();

	TickSources getTickSources();

	Style getStyle();

	Palette getPalette();

	/** A plotted value as a price, for axes that have no contract. */
	double valueToPrice(double value);

	/** The drawing of the chart. */
	interface View {
		void refresh();

		LastTrade getLastTrade();
	}

	/** The data of the chart: its prices, the last tick of its stream and its settings. */
	interface DataModel {
		void addListener(AxisListener listener);

		void removeListener(AxisListener listener);

		PriceData getPriceData();

		boolean isStreaming();

		boolean isPaused();

		/** The last tick streamed; null before the first. */
		solleza.data.MarketTick getLastTick();

		DataSettings getSettings();
	}

	/** The price ranges of the data. */
	interface PriceData {
		/** The range the prices are measured from (for example from zero up to the lowest price). */
		Range getBaseRange();

		/** The low to high range of the bar at the time. */
		Range getRangeAt(long time);
	}

	interface DataSettings {
		/** Whether the current price is labelled on the right axis. */
		boolean isPriceLabelEnabled();
	}

	/** The overlay of a spread's levels. */
	interface SpreadOverlay {
		boolean isActive();

		boolean isVisible();

		/** The height the overlay asks of the axis. */
		double getHeight();

		void setReservedSpace(double space);

		/** The spread shown; null when none. */
		feature.spreadscanner.SpreadInfo getSpreadInfo();
	}

	interface RangeProvider {
		/** The values the axis of the index takes in, so the view keeps a margin around them. */
		double[] getPaddingValues(int axisIndex, View view);
	}

	interface MarkerSettings {
		boolean isPriceMarkerShown();

		boolean isQuoteMarkerShown();

		void setPriceMarkerShown(boolean shown);

		void setQuoteMarkerShown(boolean shown);
	}

	/** Where the coloured ticks of the price axis come from. */
	interface TickSources {
		TickSource getPrimary();

		TickSource getSecondary();
	}

	interface TickSource {
		/** Adds the ticks it shows on the axis at the edge. */
		void collectTicks(List<ColoredTick> ticks, NumberAxis axis, RectangleEdge edge, Style style, Palette palette);
	}

	interface Style {
		/** The key of the colour of the trade line. */
		String getTradeColorKey();
	}

	/** The colours of the chart by key. */
	interface Palette {
		Color colorFor(String key);
	}
}
