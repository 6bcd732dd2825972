package com.ib.chart;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.event.AxisChangeEvent;
import org.jfree.chart.event.AxisChangeListener;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

import com.ib.indicators.NumberInputs;
import com.ib.support.ib.IndicatorClassNames;
import com.ib.support.indicator.ChartSettings;
import com.ib.support.indicator.IndicatorCalculator;
import com.ib.support.indicator.IndicatorCallback;
import com.ib.support.indicator.IndicatorDefinition;
import com.ib.support.indicator.IndicatorOptions;
import com.ib.support.indicator.IndicatorUtil;
import com.ib.support.indicator.IndicatorView;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.PlacementMode;
import com.ib.support.indicator.Series;
import com.ib.support.indicator.SettingsNode;
import com.ib.support.indicator.VisibilityState;

import solleza.calculators.AlgorithmRegistry;
import solleza.data.ChartBar;
import solleza.data.GroupKey;
import solleza.indicator.ArIndicatorDescriptor;
import solleza.indicator.Indicator;
import solleza.indicator.IndicatorDescriptor;

import jclient.AppContext;

import ji18n.Language;

import jutils.ChartUtils;

/**
 * Stand-in for the study host of the charting engine, which is outside code that cannot be had
 * (see b). It shows the installed indicators (those the plug-in manager holds) on a StandInChart.
 * Showing one opens its settings panel, with a base average and its length for each input that
 * is another indicator; on OK the indicator is set up through its descriptor on the chart's bars
 * (its base averages first), calculated on the calculator thread through an AlgorithmRegistry,
 * and its outputs are drawn in the plainest form: lines on the price plot, or, for an indicator
 * of a scale of its own, lines on a small plot under the chart.
 */
final class StandInIndicators {
	/** The averages an input that is another indicator may be based on. */
	private static final String[] AVERAGES = { IndicatorClassNames.SIMPLE_MOVING_AVG_CLASS, IndicatorClassNames.EMA_CLASS,
			IndicatorClassNames.DOUBLE_EMA_CLASS, IndicatorClassNames.TRIPLE_EMA_CLASS, IndicatorClassNames.WMA_CLASS,
			IndicatorClassNames.TRIANGULAR_MA_CLASS };
	private static final Color[] COLORS = { new Color(0xCC, 0x66, 0x00), new Color(0x00, 0x99, 0x33),
			new Color(0x99, 0x00, 0x99), new Color(0xCC, 0x00, 0x00), new Color(0x00, 0x66, 0xCC) };
	private final XYPlot pricePlot;
	private final DateAxis dates;
	private final JPanel panes = new JPanel(new GridLayout(0, 1));
	private final Map<Indicator, Study> shown = new LinkedHashMap<Indicator, Study>();
	private final AlgorithmRegistry registry = new AlgorithmRegistry();
	private final Bars bars = new Bars();
	private final AtomicInteger version = new AtomicInteger();
	private String group = "";
	private boolean busy;
	private boolean dirty;
	private boolean changed;

	StandInIndicators(XYPlot pricePlot, DateAxis dates) {
		this.pricePlot = pricePlot;
		this.dates = dates;
	}

	/** The plots of the indicators of a scale of their own, one under the other. */
	JComponent getPanes() {
		return panes;
	}

	/** The installed indicators. */
	static List<Indicator> installed() {
		return new ArrayList<Indicator>(AppContext.getInstance().getFeatureManager().getSettings().getIndicatorDescriptors());
	}

	boolean isShown(Indicator indicator) {
		return shown.containsKey(indicator);
	}

	/**
	 * Shows the indicator after its settings panel was confirmed, or takes it away. False when the
	 * user cancelled the panel.
	 */
	boolean setShown(Indicator indicator, boolean show, Component parent) {
		if (!show) {
			Study study = shown.remove(indicator);
			if (study != null) {
				study.remove();
				changed = true;
			}
			return true;
		}
		if (isShown(indicator)) {
			return true;
		}
		IndicatorDescriptor descriptor = (IndicatorDescriptor) indicator;
		Node settings = edit(descriptor, parent);
		if (settings == null) {
			return false;
		}
		Study study = new Study(descriptor, settings);
		if (study.calculator == null) {
			ChartUtils.showError(parent, Language.get("Error") + ": " + descriptor.getDisplayName());
			return false;
		}
		shown.put(indicator, study);
		study.plot();
		changed = true;
		recalculate();
		return true;
	}

	/** The indicator's settings as its panel gives them; null when cancelled. */
	private static Node edit(IndicatorDescriptor descriptor, Component parent) {
		IndicatorView view = IndicatorUtil.orDefault(descriptor.getContext().getView());
		Options options = new Options(descriptor.getParameters());
		view.setOptions(options);
		JPanel form = new JPanel();
		form.setLayout(new BoxLayout(form, BoxLayout.Y_AXIS));
		for (Input input : options.inputs) {
			form.add(input.form());
		}
		if (view.getComponent() != null) {
			form.add(view.getComponent());
		}
		while (JOptionPane.showConfirmDialog(parent, form, descriptor.getDisplayName(), JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
			Node settings = new Node(descriptor, 0);
			if (view.validate(settings, true) && options.apply(settings, parent)) {
				return settings;
			}
		}
		return null;
	}

	/** The chart's bars, of the contract named: the shown indicators are calculated on them again. */
	void setBars(List<ChartBar> list, String contract) {
		bars.list = list;
		if (!contract.equals(group)) {
			group = contract;
			changed = true;
		}
		recalculate();
	}

	/**
	 * The base averages, then the indicators, are calculated one after another on the calculator
	 * thread; then their lines are drawn. A request while they run is done once they are through.
	 */
	void recalculate() {
		if (shown.isEmpty() || bars.size() == 0) {
			return;
		}
		if (busy) {
			dirty = true;
			return;
		}
		if (changed) {
			registry.clear();
			for (Study study : shown.values()) {
				study.register();
			}
			changed = false;
		}
		busy = true;
		final AtomicInteger seen = new AtomicInteger();
		registry.visitIndicatorsWithCount(group + " inputs", new IndicatorCallback() {
			public void onComplete(int taskId) {
				registry.visitIndicatorsWithCount(group, new IndicatorCallback() {
					public void onComplete(int taskId) {
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								busy = false;
								for (Study study : shown.values()) {
									study.draw();
								}
								if (dirty) {
									dirty = false;
									recalculate();
								}
							}
						});
					}
				}, seen);
			}
		}, seen);
	}

	/** A shown indicator: its settings, the averages it is based on, its calculator and lines. */
	private final class Study {
		private final IndicatorDefinition definition;
		private final Node settings;
		private final List<Study> inputs = new ArrayList<Study>();
		private final Line[] outputs;
		private final IndicatorCalculator calculator;
		private final XYSeriesCollection lines = new XYSeriesCollection();
		private ChartPanel pane;

		Study(IndicatorDefinition definition, Node settings) {
			this.definition = definition;
			this.settings = settings;
			VisibilityState[] parameters = definition.getParameters();
			Series[] in = new Series[parameters.length];
			for (int i = 0, c = 0; i < parameters.length; i++) {
				if (parameters[i].isHidden()) {
					in[i] = bars;
				} else {
					Node base = settings.children.get(c++);
					Study input = new Study(base.definition, base);
					inputs.add(input);
					in[i] = input.outputs[0];
				}
			}
			String[] labels = labels();
			outputs = new Line[definition.getOutputs().length];
			for (int i = 0; i < outputs.length; i++) {
				outputs[i] = new Line(i < labels.length ? labels[i] : definition.getDisplayName());
				lines.addSeries(new XYSeries(outputs[i].getLabel(), false, true));
			}
			calculator = definition.createInstance(settings, outputs, in);
		}

		private String[] labels() {
			try {
				String[] labels = definition.getContext().resolveValues("", settings);
				for (int i = 0; i < labels.length; i++) {
					labels[i] = labels[i].trim();
				}
				return labels;
			} catch (RuntimeException e) {
				return new String[0];
			}
		}

		void register() {
			for (Study input : inputs) {
				registry.addIndicator(new GroupKey(group + " inputs", version.get()), input.toString(), input.calculator);
			}
			registry.addIndicator(new GroupKey(group, version.incrementAndGet()), toString(), calculator);
		}

		/**
		 * The lines go on the price plot, or on a plot of their own for an indicator that says it is
		 * drawn apart from the prices (isOverlay is true for those, the oscillators).
		 */
		void plot() {
			XYLineAndShapeRenderer renderer = new XYLineAndShapeRenderer(true, false);
			for (int i = 0; i < outputs.length; i++) {
				renderer.setSeriesPaint(i, COLORS[(shown.size() + i) % COLORS.length]);
			}
			if (!definition.isOverlay()) {
				int index = pricePlot.getDatasetCount();
				pricePlot.setDataset(index, lines);
				pricePlot.setRenderer(index, renderer);
				return;
			}
			final DateAxis axis = new DateAxis();
			axis.setVisible(false);
			axis.setRange(dates.getRange());
			dates.addChangeListener(new AxisChangeListener() {
				public void axisChanged(AxisChangeEvent event) {
					axis.setRange(dates.getRange());
				}
			});
			NumberAxis values = new NumberAxis();
			values.setAutoRangeIncludesZero(false);
			XYPlot plot = new XYPlot(lines, axis, values, renderer);
			pane = new ChartPanel(new JFreeChart(null, JFreeChart.DEFAULT_TITLE_FONT, plot, true));
			pane.setPreferredSize(new Dimension(400, 150));
			panes.add(pane);
			panes.revalidate();
		}

		void remove() {
			if (pane != null) {
				panes.remove(pane);
				panes.revalidate();
				panes.repaint();
			} else {
				pricePlot.setDataset(pricePlot.indexOf(lines), null);
			}
		}

		/** The calculated values become the drawn lines. */
		void draw() {
			for (int i = 0; i < outputs.length; i++) {
				XYSeries series = lines.getSeries(i);
				series.setNotify(false);
				series.clear();
				synchronized (outputs[i]) {
					for (int j = 0; j < outputs[i].size(); j++) {
						double value = outputs[i].value(j);
						if (IndicatorUtil.anyNotMaxValue(value) && !Double.isNaN(value) && !Double.isInfinite(value)) {
							series.add(outputs[i].timeAt(j), value, false);
						}
					}
				}
				series.setNotify(true);
			}
		}

		@Override
		public String toString() {
			return definition.getClassName() + "@" + Integer.toHexString(System.identityHashCode(this));
		}
	}

	/**
	 * The chart's bars as the indicators read them: value() and volume() give the close and vwap()
	 * the volume, as the calculators use them (BarAdapter hands a data source on in the same way).
	 */
	private static final class Bars implements Series {
		private static final long serialVersionUID = 1L;
		volatile List<ChartBar> list = new ArrayList<ChartBar>();

		public int size() {
			return list.size();
		}

		public long timeAt(int index) {
			return list.get(index).getTimeMillis();
		}

		public double value(int index) {
			return list.get(index).getClose();
		}

		public double close(int index) {
			return list.get(index).getClose();
		}

		public double high(int index) {
			return list.get(index).getHigh();
		}

		public double low(int index) {
			return list.get(index).getLow();
		}

		public double open(int index) {
			return list.get(index).getOpen();
		}

		public double volume(int index) {
			return list.get(index).getClose();
		}

		public double vwap(int index) {
			return list.get(index).getVolume();
		}

		public double midpoint(int index) {
			return (high(index) + low(index)) / 2;
		}

		public boolean isRising(int index) {
			return index >= 0 && index < size();
		}

		public long lastTime() {
			List<ChartBar> bars = list;
			return bars.isEmpty() ? 0L : bars.get(bars.size() - 1).getTimeMillis();
		}
	}

	/** An output of an indicator: one value a time, in the order of the times. */
	static final class Line implements MutableSeries {
		private static final long serialVersionUID = 1L;
		private final String label;
		private final List<Long> times = new ArrayList<Long>();
		private final List<Double> values = new ArrayList<Double>();
		private final Map<String, Line> named = new HashMap<String, Line>();
		private long lastUpdate;

		Line(String label) {
			this.label = label;
		}

		/** The value of the time replaces the one there; the index where it stands. */
		public synchronized int addBar(boolean updating, long time, double value) {
			int index = java.util.Collections.binarySearch(times, Long.valueOf(time));
			if (index >= 0) {
				values.set(index, Double.valueOf(value));
			} else {
				index = -index - 1;
				times.add(index, Long.valueOf(time));
				values.add(index, Double.valueOf(value));
			}
			lastUpdate = System.currentTimeMillis();
			return index;
		}

		/** A line of the same indicator kept under the name, such as an intermediate result. */
		public synchronized MutableSeries named(String name) {
			Line line = named.get(name);
			if (line == null) {
				named.put(name, line = new Line(name));
			}
			return line;
		}

		public String getLabel() {
			return label;
		}

		public synchronized int size() {
			return times.size();
		}

		public long getLastUpdate() {
			return lastUpdate;
		}

		public synchronized void clear() {
			times.clear();
			values.clear();
			for (Line line : named.values()) {
				line.clear();
			}
		}

		public synchronized double rawValue(int index) {
			return values.get(index).doubleValue();
		}

		public synchronized long timeAt(int index) {
			return times.get(index).longValue();
		}

		public double value(int index) {
			return rawValue(index);
		}

		/** A line has one value a point: it is its open, high, low and close. */
		public double close(int index) {
			return value(index);
		}

		public double high(int index) {
			return value(index);
		}

		public double low(int index) {
			return value(index);
		}

		public double open(int index) {
			return value(index);
		}

		public double volume(int index) {
			return value(index);
		}

		public double vwap(int index) {
			return value(index);
		}

		public double midpoint(int index) {
			return value(index);
		}

		public boolean isRising(int index) {
			return index >= 0 && index < size();
		}

		public synchronized long lastTime() {
			return times.isEmpty() ? 0L : times.get(times.size() - 1).longValue();
		}
	}

	/**
	 * The settings of an indicator by name; a base average of one of its inputs is a child, whose
	 * index is the average's length.
	 */
	static final class Node implements SettingsNode {
		private final Map<String, Object> values = new HashMap<String, Object>();
		private final List<Node> children = new ArrayList<Node>();
		private final IndicatorDefinition definition;
		private final int index;
		private Node parent;

		Node(IndicatorDefinition definition, int index) {
			this.definition = definition;
			this.index = index;
		}

		void add(Node child) {
			child.parent = this;
			children.add(child);
		}

		public int getIndex() {
			return index;
		}

		public IndicatorDefinition getDefinition() {
			return definition;
		}

		public SettingsNode[] getChildren() {
			return children.toArray(new SettingsNode[children.size()]);
		}

		public void putInt(String name, int value) {
			values.put(name, Integer.valueOf(value));
		}

		public void putLong(String name, long value) {
			values.put(name, Long.valueOf(value));
		}

		public void putBoolean(String name, boolean value) {
			values.put(name, Boolean.valueOf(value));
		}

		public void putDouble(String name, double value) {
			values.put(name, Double.valueOf(value));
		}

		public void putString(String name, String value) {
			values.put(name, value);
		}

		public void remove(String name) {
			values.remove(name);
		}

		/** A missing number is 0. */
		public int getInt(String key) {
			Object value = values.get(key);
			return value instanceof Number ? ((Number) value).intValue() : 0;
		}

		public long getLong(String key) {
			Object value = values.get(key);
			return value instanceof Number ? ((Number) value).longValue() : 0L;
		}

		public boolean getBoolean(String key) {
			return Boolean.TRUE.equals(values.get(key));
		}

		public double getDouble(String key) {
			Object value = values.get(key);
			return value instanceof Number ? ((Number) value).doubleValue() : 0d;
		}

		public String getString(String key) {
			Object value = values.get(key);
			return value == null ? null : value.toString();
		}

		public String getName() {
			return definition == null ? "" : definition.getClassName();
		}

		public String getType() {
			return parent == null ? "indicator" : "input";
		}

		public String getPath() {
			return parent == null ? getName() : parent.getPath() + "/" + getName();
		}

		public boolean hasKey(String key) {
			return values.containsKey(key);
		}

		public void clear() {
			values.clear();
			children.clear();
		}

		public boolean isEquivalentTo(SettingsNode other) {
			return other instanceof Node && ((Node) other).definition == definition && ((Node) other).values.equals(values)
					&& ((Node) other).children.equals(children);
		}

		public SettingsNode getParent() {
			return parent;
		}
	}

	/**
	 * The display options an indicator's panel sets, and an entry for each of its inputs that is
	 * another indicator.
	 */
	private static final class Options implements IndicatorOptions {
		private final List<Input> inputs = new ArrayList<Input>();

		Options(VisibilityState[] parameters) {
			for (VisibilityState parameter : parameters) {
				if (!parameter.isHidden()) {
					inputs.add(new Input());
				}
			}
		}

		public void setOverlay(boolean overlay) {
		}

		public void setLegendVisible(boolean visible) {
		}

		public void setGridVisible(boolean visible) {
		}

		public void setMode(PlacementMode mode) {
		}

		public ChartSettings[] getSettings() {
			return inputs.toArray(new ChartSettings[inputs.size()]);
		}

		/** Each input's base average and length go into the settings; false after a message. */
		boolean apply(Node settings, Component parent) {
			for (Input input : inputs) {
				Node base = input.read(parent);
				if (base == null) {
					return false;
				}
				settings.add(base);
			}
			return true;
		}
	}

	/**
	 * An input of an indicator that is another indicator: which of the installed averages (the
	 * title names the first one chosen), and over how many bars (the line width).
	 */
	private static final class Input implements ChartSettings {
		private final List<String> choices = new ArrayList<String>(java.util.Arrays.asList(AVERAGES));
		private final JComboBox<String> average = new JComboBox<String>();
		private final JTextField length = new JTextField(4);
		private final JLabel averageLabel = new JLabel();
		private final JLabel lengthLabel = new JLabel();
		private final Map<String, IndicatorDescriptor> installed = new HashMap<String, IndicatorDescriptor>();
		private String title;

		public void setTitle(String title) {
			this.title = title;
		}

		public void setVisible(boolean isVisible) {
		}

		public void setLineWidth(int width) {
			length.setText(String.valueOf(width));
		}

		public void setSubtitle(String subtitle) {
			averageLabel.setText(subtitle);
		}

		public void setFilled(boolean isFilled) {
		}

		public void setTooltip(String tooltip) {
			lengthLabel.setText(tooltip);
		}

		public void remove(String name) {
			choices.remove(name);
		}

		JComponent form() {
			ArIndicatorDescriptor descriptors = AppContext.getInstance().getFeatureManager().getSettings().getIndicatorDescriptors();
			average.removeAllItems();
			for (String choice : choices) {
				IndicatorDescriptor descriptor = descriptors.find(choice, false);
				if (descriptor != null) {
					installed.put(descriptor.getDisplayName(), descriptor);
					average.addItem(descriptor.getDisplayName());
					if (choice.equals(title)) {
						average.setSelectedItem(descriptor.getDisplayName());
					}
				}
			}
			JPanel panel = new JPanel(new GridLayout(0, 2, 5, 0));
			panel.add(averageLabel);
			panel.add(average);
			panel.add(lengthLabel);
			panel.add(length);
			return panel;
		}

		/** The chosen average over the typed length; null after a message. */
		Node read(Component parent) {
			IndicatorDescriptor descriptor = installed.get(average.getSelectedItem());
			if (descriptor == null) {
				ChartUtils.showError(parent, averageLabel.getText());
				return null;
			}
			try {
				int bars = NumberInputs.parseIntWithinBounds(length.getText(), 1, 1000, lengthLabel.getText());
				Node base = new Node(descriptor, bars);
				base.putInt("avgLength", bars);
				return base;
			} catch (NumberFormatException e) {
				ChartUtils.showError(parent, e.getMessage());
				return null;
			}
		}
	}
}
