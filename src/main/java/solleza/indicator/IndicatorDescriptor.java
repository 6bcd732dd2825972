package solleza.indicator;

import com.ib.support.indicator.IBIndicator;
import com.ib.support.indicator.IndicatorCalculator;
import com.ib.support.indicator.IndicatorContext;
import com.ib.support.indicator.IndicatorDefinition;
import com.ib.support.indicator.LineStyle;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.RangedValue;
import com.ib.support.indicator.Series;
import com.ib.support.indicator.SettingsNode;
import com.ib.support.indicator.VisibilityState;
import com.ib.support.indicator.view.PlotConfig;

import jutils.ChartUtils;

import jxmlable.DontObfuscate;

/**
 * An installed indicator, as the settings keep it: the plugin that brought it and its class.
 * It describes the indicator by the indicator's own names, outputs and views.
 */
public class IndicatorDescriptor implements IndicatorDefinition, Indicator, DontObfuscate {

	private String m_pluginName;

	private String m_className;

	private transient IBIndicator m_indicator;

	public IndicatorDescriptor() {
	}

	public IndicatorDescriptor(String pluginName, IBIndicator indicator) {
		m_pluginName = pluginName;
		m_className = indicator.getClass().getName();
		m_indicator = indicator;
	}

	public String getPluginName() {
		return m_pluginName;
	}

	/** The indicator; made again from its class after the settings were read. */
	public synchronized IBIndicator getIndicator() {
		if (m_indicator == null) {
			try {
				m_indicator = (IBIndicator) Class.forName(m_className).newInstance();
			} catch (Exception e) {
				throw new IllegalStateException("Cannot create indicator " + m_className, e);
			}
		}
		return m_indicator;
	}

	public String getClassName() {
		return m_className;
	}

	public String getDisplayName() {
		return getIndicator().getName2();
	}

	public String getCategory() {
		return getIndicator().getCategory();
	}

	public String getTooltip() {
		return getIndicator().getShortName();
	}

	public boolean isOverlay() {
		return getIndicator().isOverlay();
	}

	public IndicatorContext getContext() {
		return getIndicator();
	}

	public VisibilityState[] getParameters() {
		return getIndicator().getVisibilities();
	}

	public LineStyle[] getOutputs() {
		return getIndicator().getLineStyles();
	}

	/** The range of the first output's axis; null when the indicator sets none. */
	public RangedValue getMeasure() {
		PlotConfig view = getIndicator().getOutputView(0);
		return view == null ? null : view.getYAxisSetting();
	}

	public String getHelpText() {
		return getIndicator().getDescription();
	}

	/** The view of the indicator's first output, or one plot of all its outputs. */
	public PlotConfig createView(int digits) {
		PlotConfig view = getIndicator().getOutputView(0);
		if (view != null) {
			return new PlotConfig(view);
		}
		int[] outputs = new int[getIndicator().getOutputNames().length];
		for (int i = 0; i < outputs.length; i++) {
			outputs[i] = i;
		}
		return new PlotConfig(outputs, null, getIndicator());
	}

	/**
	 * A new calculator of the class that the indicator's category names, set up on the settings,
	 * inputs and outputs; null, after logging, when it cannot be made.
	 */
	public IndicatorCalculator createInstance(SettingsNode settings, MutableSeries[] out, Series[] series) {
		try {
			IndicatorCalculator calculator = (IndicatorCalculator) Class.forName(getCategory()).newInstance();
			calculator.calculate(settings, series, out);
			return calculator;
		} catch (Exception e) {
			ChartUtils.logException(e);
			return null;
		}
	}

	@Override
	public String toString() {
		return m_className + (m_pluginName == null ? "" : " (" + m_pluginName + ")");
	}
}
