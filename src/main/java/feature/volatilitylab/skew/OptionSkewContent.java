/*
 * Holds the option skew settings: the current mode, a chart type remembered per mode, the display
 * date, and sub-settings for expiries, strikes, comparison, custom days and exchange. The chart
 * type map starts null and is created in initialize(), which also fills any other missing parts
 * and resets comparison and custom-day content. copyFrom pulls another content's values into this
 * one, updating sub-settings in place, and reports whether the two differed beforehand. equals and
 * hashCode look only at the current mode's chart type. getSettings and buildSettings hand this
 * content to a new presenter and a mode selector panel.
 */
package feature.volatilitylab.skew;

import feature.volatilitylab.base.ComparisonContent;
import feature.volatilitylab.base.ComparisonProvider;
import feature.volatilitylab.base.CustomDaysContent;
import feature.volatilitylab.base.CustomDaysProvider;
import feature.volatilitylab.base.DisplayDateProvider;
import feature.volatilitylab.base.ExchangeSelectionProvider;
import feature.volatilitylab.base.ExchangeSelectionSetting;
import feature.volatilitylab.base.ExpiresSettingProvider;
import feature.volatilitylab.base.OptionExpiresSetting;
import feature.volatilitylab.base.SkewChartDefaults;
import feature.volatilitylab.base.SoloExpiryProvider;
import feature.volatilitylab.base.SoloExpirySetting;
import feature.volatilitylab.base.StrikeSelectionProvider;
import feature.volatilitylab.base.StrikeSelectionSetting;
import feature.volatilitylab.base.VolatilityLabContent;

import jutils.ChartUtils;
import jutils.EqualityHelper;

/**
 * Content of Option Skew feature.
 */
public class OptionSkewContent extends VolatilityLabContent<OptionSkewPresenter> implements ExpiresSettingProvider,
    ComparisonProvider, DisplayDateProvider, SoloExpiryProvider, ExchangeSelectionProvider,
        CustomDaysProvider, StrikeSelectionProvider {
  /**
   * Chart type per mode, so each mode keeps its own choice when the mode changes; null until
   * initialize() creates it.
   */
  private ModeToChartTypeMap m_chartType;
  private OptionSkewMode m_mode = OptionSkewMode.MULTIEXPIRY;
  private String m_displayDate;
  private OptionExpiresSetting m_expiresSetting;
  private ComparisonContent m_comparisonContent = new ComparisonContent();
  private CustomDaysContent m_customDaysContent = new CustomDaysContent();
  private SoloExpirySetting m_soloExpiriesSetting;
  private StrikeSelectionSetting m_strikeSelection = new StrikeSelectionSetting();
  private ExchangeSelectionSetting m_exchangeSelectionSetting = new ExchangeSelectionSetting();

  public OptionSkewMode getMode() {
    return m_mode;
  }

  public ChartType getChartType() {
    return chartTypeFor(m_mode);
  }

  public ChartType chartTypeFor(OptionSkewMode mode) {
    return m_chartType.get(mode);
  }

  @Override public OptionExpiresSetting getExpiresSetting() {
    return m_expiresSetting;
  }

  /**
   * A null or empty stored date falls back to the default expiry date.
   */
  @Override public String getDisplayDate() {
    return ChartUtils.isEmpty(m_displayDate) ? getDefaultExpiryDate() : m_displayDate;
  }

  @Override public ComparisonContent getComparisonContent() {
    return m_comparisonContent;
  }

  @Override public CustomDaysContent getCustomDaysContent() {
    return m_customDaysContent;
  }

  @Override public SoloExpirySetting getSoloExpiry() {
    return m_soloExpiriesSetting;
  }

  public String getSelectedExpiry() {
    return m_soloExpiriesSetting.getSelectedExpiry();
  }

  @Override public StrikeSelectionSetting getStrikeSelection() {
    return m_strikeSelection;
  }

  @Override public ExchangeSelectionSetting getExchangeSelection() {
    return m_exchangeSelectionSetting;
  }

  public String getExchangeName() {
    return m_exchangeSelectionSetting == null ? null : m_exchangeSelectionSetting.getSelected();
  }

  public void setModeAndChartType(OptionSkewMode mode, ChartType type) {
    m_mode = mode;
    m_chartType.put(mode, type);
  }

  @Override public void setDisplayDate(String date) {
    // Stores null when the date equals the default expiry date, so the getter keeps following the
    // current default, and content that picked the default explicitly compares equal to content
    // that never set a date.
    m_displayDate = getDefaultExpiryDate().equals(date) ? null : date;
  }

  public OptionSkewContent() {
    super();
  }

  /**
   * Runs initialize() first because copyFrom writes into m_chartType and calls updateFrom on each
   * sub-setting, so all of them must exist.
   */
  OptionSkewContent(OptionSkewContent settings) {
    super();
    initialize();
    copyFrom(settings);
  }

  /**
   * @see feature.volatilitylab.base.VolatilityLabContent#initialize()
   */
  @Override public void initialize() {
    super.initialize();
    if (m_expiresSetting == null) {
      m_expiresSetting = new OptionExpiresSetting();
    }
    // Defaults are put only when no map exists yet, so an existing map keeps its entries.
    if (m_chartType == null) {
      m_chartType = new ModeToChartTypeMap();
      // put default values
      m_chartType.put(OptionSkewMode.MULTIEXPIRY, ChartType.STRIKE);
      m_chartType.put(OptionSkewMode.TIMELAPSE, ChartType.STRIKE);
      m_chartType.put(OptionSkewMode.COMPARISON, ChartType.MONEYNESS);
    }
    if (m_comparisonContent == null) {
      m_comparisonContent = new ComparisonContent();
    }
    // Comparison content is cleared and custom days are reset on every initialize(), unlike the
    // other parts, which only have their defaults, lists or items ensured.
    m_comparisonContent.clearAll();
    m_expiresSetting.ensureDefaults();
    if (m_customDaysContent == null) {
      m_customDaysContent = new CustomDaysContent();
    }
    m_customDaysContent.resetDefaults();
    if (m_soloExpiriesSetting == null) {
      m_soloExpiriesSetting = new SoloExpirySetting();
    }
    m_soloExpiriesSetting.ensureLists();
    if (m_strikeSelection == null) {
      m_strikeSelection = new StrikeSelectionSetting();
    }
    m_strikeSelection.ensureDefaults();
    if (m_exchangeSelectionSetting == null) {
      m_exchangeSelectionSetting = new ExchangeSelectionSetting();
    }
    m_exchangeSelectionSetting.ensureItems();
  }

  /**
   * @return whether the copied content differed from this one
   */
  public boolean copyFrom(OptionSkewContent settings) {
    // Equality is taken before any field changes, so the result reports whether the two contents
    // differed before the copy.
    boolean same = equals(settings);
    m_mode = settings.getMode();
    // Only the chart type of the other content's current mode is copied; entries for other modes
    // keep this content's values.
    setModeAndChartType(settings.m_mode, settings.getChartType());
    m_displayDate = settings.m_displayDate;
    // Sub-settings are updated in place rather than replaced, so objects that already hold
    // references to them see the new values.
    m_soloExpiriesSetting.updateFrom(settings.m_soloExpiriesSetting);
    m_expiresSetting.updateFrom(settings.m_expiresSetting);
    m_strikeSelection.updateFrom(settings.m_strikeSelection);
    m_comparisonContent.updateFrom(settings.m_comparisonContent);
    m_customDaysContent.updateFrom(settings.m_customDaysContent);
    m_exchangeSelectionSetting.updateFrom(settings.m_exchangeSelectionSetting);
    return !same;
  }

  @Override public boolean equals(Object obj) {
    final Boolean shortcut = EqualityHelper.checkTrivial(this, obj);
    if (shortcut != null) {
      return shortcut;
    }
    final OptionSkewContent other = (OptionSkewContent)obj;
    boolean result = m_mode == other.m_mode;
    // Only the current mode's chart type is compared, so contents that differ just in an inactive
    // mode's chart type are equal; hashCode uses the same value to stay consistent.
    result = result && getChartType().equals(other.getChartType());
    result = result && ChartUtils.equal(m_expiresSetting, other.m_expiresSetting);
    result = result && ChartUtils.equal(m_soloExpiriesSetting, other.m_soloExpiriesSetting);
    result = result && ChartUtils.equal(m_strikeSelection, other.m_strikeSelection);
    result = result && ChartUtils.equal(m_displayDate, other.m_displayDate);
    result = result && ChartUtils.equal(m_comparisonContent, other.m_comparisonContent);
    result = result && ChartUtils.equal(m_customDaysContent, other.m_customDaysContent);
    result = result && ChartUtils.equal(m_exchangeSelectionSetting, other.m_exchangeSelectionSetting);
    return result;
  }

  @Override public int hashCode() {
    return ChartUtils.hash(m_mode, m_chartType == null ? null : getChartType(), m_expiresSetting, m_soloExpiriesSetting,
        m_strikeSelection, m_displayDate, m_comparisonContent, m_customDaysContent,
        m_exchangeSelectionSetting);
  }

  /**
   * Looks up the configured defaults for the mode, and uses STRIKE when none are configured. In
   * both cases the mode also becomes the current mode, because setModeAndChartType assigns m_mode.
   */
  public void resetChartType(OptionSkewMode mode) {
    final SkewChartDefaults chartDefaults =
        jclient.AppContext.getInstance().getConfiguration().getTraderSettings().getVolatilityLabConfig().getSkewChartDefaults()
            .get(mode);
    if (chartDefaults == null) {
      setModeAndChartType(mode, ChartType.STRIKE);
      return;
    }
    setModeAndChartType(mode, chartDefaults.getChartType());
  }

  /**
   * Each call builds a new presenter around this content.
   */
  @Override public OptionSkewPresenter getSettings() {
    return new OptionSkewPresenter(this);
  }

  @Override public ModeSelectorPanel buildSettings(OptionSkewPresenter settings) {
    return new ModeSelectorPanel(this, settings);
  }

  @Override public String toString() {
    // Delegates to the mode's toString with this content; without a mode the inherited text is
    // used.
    return m_mode == null ? super.toString() : m_mode.toString(this);
  }
}
