package feature.volatilitylab.volatilitycharttool;

import java.awt.Color;
import java.awt.Stroke;
import java.util.ArrayList;
import java.util.List;

import obtator.trader.common.Disposable;

import solleza.settings.ChartSettings;

/**
 * A series of the volatility chart: its name, how it is drawn, what it shows and its points in
 * time order. Destroying it drops its points.
 */
public class ChartSeries implements Disposable {

	private final String m_name;

	private final Color m_color;

	private final Stroke m_stroke;

	private final DataType m_type;

	private final ChartSettings m_settings;

	private final List<DataPoint> m_points = new ArrayList<DataPoint>();

	public ChartSeries(String name, Color color, Stroke stroke, DataType type, ChartSettings settings) {
		m_name = name;
		m_color = color;
		m_stroke = stroke;
		m_type = type;
		m_settings = settings;
	}

	/** The chart time of an event of a reply that starts at start: its time, not before the start. */
	public static long toChartTime(long time, long start) {
		return Math.max(time, start);
	}

	public DataType getType() {
		return m_type;
	}

	public String getName() {
		return m_name;
	}

	public Color getColor() {
		return m_color;
	}

	/** A copy of the points, in time order. */
	public synchronized List<DataPoint> getPoints() {
		return new ArrayList<DataPoint>(m_points);
	}

	public synchronized void clear() {
		m_points.clear();
	}

	public synchronized void setPoints(List<DataPoint> points) {
		m_points.clear();
		m_points.addAll(points);
	}

	/** Adds a point after the others, as a live update brings it. */
	public synchronized void addPoint(DataPoint point) {
		m_points.add(point);
	}

	@Override
	public void destroy() {
		clear();
	}

	@Override
	public synchronized String toString() {
		return m_name + " " + m_type + " " + m_settings + " " + m_color + " " + m_stroke + " " + m_points.size() + " points";
	}
}
