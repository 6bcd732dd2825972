package com.ib.chart.charting.axis;

import java.awt.Color;
import java.util.List;

import jclient.Article;

import jhmds.settings.ChartColorMgr;

/**
 * Hands an axis the markers it shows, with the cursor value and the colors of the marker types.
 */
public abstract class AxisMarkerProvider {

	public abstract List<AxisMarker> getMarkers();

	public abstract double getCursorValue();

	public abstract boolean isVisible(MarkerType markerType);

	public abstract Color getColor(MarkerType markerType);

	public abstract Article getArticle();

	public abstract ChartColorMgr getColorMgr();
}
