/*
 * Holds the option activity tool's user settings: mode, chart type, display date, and the expiry,
 * strike and exchange selections. Each field starts with a default, and ensureDefaults restores
 * any that are null before the nested settings fill in their own defaults. The display date is
 * stored only when it differs from the default expiry date, so an unchanged choice keeps following
 * that default. getSettings and buildSettings tie this content to a new presenter and to its
 * settings panel.
 */
package feature.volatilitylab.optionactivitytool;

import feature.volatilitylab.base.DisplayDateSupport;
import feature.volatilitylab.base.ExchangeSelectionSetting;
import feature.volatilitylab.base.ExchangeSelectionSupport;
import feature.volatilitylab.base.ExpiresSettingSupport;
import feature.volatilitylab.base.OptionExpiresSetting;
import feature.volatilitylab.base.StrikeSelectionSetting;
import feature.volatilitylab.base.StrikeSelectionSupport;
import feature.volatilitylab.base.ToolSettingsPanel;
import feature.volatilitylab.base.VolatilityLabContent;

import jutils.ChartUtils;

public class OptionActivityToolContent
	extends
    VolatilityLabContent<OptionActivityToolPresenter>	
	implements
	DisplayDateSupport,
	ExpiresSettingSupport,
	StrikeSelectionSupport,
	ExchangeSelectionSupport
{
	private OptionActivityToolMode m_mode = OptionActivityToolMode.OpenInterest;
	private OptionActivityToolChartType m_chart = OptionActivityToolChartType.CallsPlusPuts;
	private String m_displayDate;
	private OptionExpiresSetting m_expiresSetting = new OptionExpiresSetting();
	private StrikeSelectionSetting m_strikeSelection = new StrikeSelectionSetting();
    private ExchangeSelectionSetting m_exchangeSelectionSetting = new ExchangeSelectionSetting();
	
	public OptionActivityToolMode getMode() {
		return m_mode;
	}
	
	public OptionActivityToolChartType getChartType() {
		return m_chart;
	}
	
	@Override
	public String getDisplayDate() {
		return (ChartUtils.isEmpty(m_displayDate)
				? getDefaultExpiryDate()
				: m_displayDate); // if no previous user selection
	}
	
	@Override
	public OptionExpiresSetting getExpiresSetting() {
		return m_expiresSetting;
	}
	
	@Override
	public StrikeSelectionSetting getStrikeSelection() {
		return m_strikeSelection;
	}
	
	@Override
	public ExchangeSelectionSetting getExchangeSelection() {
		return m_exchangeSelectionSetting;
	}

	public void setMode(OptionActivityToolMode mode) {
		m_mode = mode;
	}
	
	public void setChartType(OptionActivityToolChartType chart) {
		m_chart = chart;
	}
	
	@Override
	public void setDisplayDate(String value) {
		m_displayDate = (getDefaultExpiryDate().equals(value) ? null : value);
	}
	
	public void setStrikeSelection(StrikeSelectionSetting value) {
		m_strikeSelection = value;
	}
	
	@Override
	public void ensureDefaults() {
	    // Nested settings are created if null and then completed, so the mode, chart, expiry,
	    // strike and exchange getters return non-null objects afterwards.
	    super.ensureDefaults();
	    if (m_mode == null) {
	        m_mode = OptionActivityToolMode.OpenInterest;
	    }
	    if (m_chart == null) {
	        m_chart = OptionActivityToolChartType.CallsPlusPuts;
	    }
	    if (m_expiresSetting == null) {
	    	m_expiresSetting = new OptionExpiresSetting();
	    }
	    m_expiresSetting.ensureDefaults();
	    if (m_strikeSelection == null) {
	    	m_strikeSelection = new StrikeSelectionSetting();
	    }
	    m_strikeSelection.ensureDefaults();
	    if (m_exchangeSelectionSetting == null) {
	        m_exchangeSelectionSetting = new ExchangeSelectionSetting();
	    }
	    m_exchangeSelectionSetting.ensureItems();
	}
	
	@Override
	public OptionActivityToolPresenter getSettings() {
		// Each call returns a new presenter bound to this content.
		return new OptionActivityToolPresenter(this);
	}

	@Override
	public ToolSettingsPanel buildSettings(OptionActivityToolPresenter settings) {
		return new OptionActivityToolSettingsPanel(this, settings);
	}
}
