package feature.volatilitylab.volatilitycharttool;

import feature.volatilitylab.base.ComparisonContent;
import feature.volatilitylab.base.ComparisonProvider;
import feature.volatilitylab.base.ExpiresSettingProvider;
import feature.volatilitylab.base.HistVolSource;
import feature.volatilitylab.base.OptionExpiresSetting;
import feature.volatilitylab.base.ToolSettingsPanel;
import feature.volatilitylab.base.TimePeriodContent;
import feature.volatilitylab.base.VolatilityLabContent;
import feature.volatilitylab.ui.HistVolSelectionList;

import java.util.List;

import jutils.ChartUtils;

import solleza.settings.HistVolLength;
import solleza.settings.TimePeriod;

/**
 * Content of the volatility chart tool: its mode, the time period it charts, the historical
 * volatility lengths, the expiries and the compared contracts.
 */
public class VolatilityChartToolContent extends VolatilityLabContent<VolatilityChartToolPresenter>
		implements ComparisonProvider, ExpiresSettingProvider, TimePeriodContent, HistVolSource {

	private VolatilityChartToolMode m_mode = VolatilityChartToolMode.IMPLIED_VOLATILITY;

	private TimePeriod m_timePeriod = TimePeriod.DEFAULT;

	private ComparisonContent m_comparisonContent = new ComparisonContent();

	private OptionExpiresSetting m_expiresSetting = new OptionExpiresSetting();

	private HistVolSelectionList m_histVolSelections = HistVolSelectionList.createDefault();

	public VolatilityChartToolContent() {
	}

	/** A copy of the content, which later changes of either leave the other as it is. */
	VolatilityChartToolContent(VolatilityChartToolContent content) {
		initialize();
		copyFrom(content);
	}

	public VolatilityChartToolMode getMode() {
		return m_mode;
	}

	void setMode(VolatilityChartToolMode mode) {
		m_mode = mode;
	}

	@Override
	public TimePeriod getTimePeriod() {
		return m_timePeriod;
	}

	@Override
	public void setTimePeriod(TimePeriod period) {
		m_timePeriod = period;
	}

	@Override
	public ComparisonContent getComparisonContent() {
		return m_comparisonContent;
	}

	@Override
	public OptionExpiresSetting getExpiresSetting() {
		return m_expiresSetting;
	}

	public HistVolSelectionList getHistVolSelections() {
		return m_histVolSelections;
	}

	@Override
	public List<HistVolLength> getLengths() {
		return m_histVolSelections;
	}

	/** Whether the underlying's price is charted beside the mode's series (all modes but COMPARISON). */
	public boolean hasUnderlying() {
		return m_mode != VolatilityChartToolMode.COMPARISON;
	}

	/** Whether only the contract itself is charted: no compared contract is selected. */
	public boolean isPrimaryOnly() {
		return m_comparisonContent.getSelected().isEmpty();
	}

	/** The name of the mode's series of the contract. */
	public String getSeriesName() {
		return String.valueOf(m_mode);
	}

	@Override
	public void initialize() {
		super.initialize();
		if (m_comparisonContent == null) {
			m_comparisonContent = new ComparisonContent();
		}
		if (m_expiresSetting == null) {
			m_expiresSetting = new OptionExpiresSetting();
		}
		m_expiresSetting.ensureDefaults();
		if (m_histVolSelections == null) {
			m_histVolSelections = HistVolSelectionList.createDefault();
		}
		if (m_timePeriod == null) {
			m_timePeriod = TimePeriod.DEFAULT;
		}
	}

	public void copyFrom(VolatilityChartToolContent content) {
		m_mode = content.m_mode;
		m_timePeriod = content.m_timePeriod;
		m_comparisonContent.updateFrom(content.m_comparisonContent);
		m_expiresSetting.updateFrom(content.m_expiresSetting);
		m_histVolSelections.replaceContents(content.m_histVolSelections);
	}

	@Override
	public VolatilityChartToolPresenter getSettings() {
		return new VolatilityChartToolPresenter(this);
	}

	/** The tool has no settings page: its settings are on the tool itself. */
	@Override
	public ToolSettingsPanel buildSettings(VolatilityChartToolPresenter presenter) {
		return null;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof VolatilityChartToolContent)) {
			return false;
		}
		VolatilityChartToolContent other = (VolatilityChartToolContent) obj;
		return m_mode == other.m_mode && ChartUtils.equal(m_timePeriod, other.m_timePeriod)
				&& ChartUtils.equal(m_comparisonContent, other.m_comparisonContent)
				&& ChartUtils.equal(m_expiresSetting, other.m_expiresSetting)
				&& ChartUtils.equal(m_histVolSelections, other.m_histVolSelections);
	}

	@Override
	public int hashCode() {
		return ChartUtils.hash(m_mode, m_timePeriod, m_comparisonContent, m_expiresSetting, m_histVolSelections);
	}

	@Override
	public String toString() {
		return m_mode + " " + m_timePeriod;
	}
}
