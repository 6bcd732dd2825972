/*
 * Holds the volatility lab's saved settings as a TraderConfig of type VOLATILITY_LAB. Apart from
 * the custom quote elements made in the constructor, this class assigns its settings only in
 * applyDefaults, which fills each one still null, and in setRegularVisibleTimePeriod. The getters
 * may therefore return null until applyDefaults has run. It supplies no hotkey or button manager
 * and no title key, and it is not a trading config.
 */
package feature.volatilitylab.base;

import feature.font.FontType;
import feature.volatilitylab.skew.ChartType;
import feature.volatilitylab.skew.OptionSkewMode;

import solleza.settings.DefaultPeriods;
import solleza.settings.PeriodStyle;
import solleza.settings.TimePeriodData;
import solleza.settings.TimePeriodDataArray;

import java.awt.Font;

import jclient.AppContext;

import jhmds.settings.RecentlyUsedTimePeriods;

import pelbetec.HotkeyMgr;

import trader.configuration.data.ArQuoteElements;
import trader.configuration.data.ConfigType;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.button.ButtonsMgr;

public class VolatilityLabConfig extends TraderConfig {

    public static final FontType FONT_TYPE = FontType.VOLATILITY_LAB ;

    /** Custom quote elements */
    private ArQuoteElements m_customQuoteElement1 ;

    private RecentlyUsedTimePeriods m_recentTimePeriods ;

    private TimePeriodDataArray m_regularVisibleTimePeriod ;

    private SkewChartDefaultsMap m_skewChartDefaults ;

    private StrikeCacheMap m_strikeCacheMap;

    private ExchangeCacheMap m_exchangeCacheMap;

    public VolatilityLabConfig() {
        super(ConfigType.VOLATILITY_LAB);
        // Made here as well as in applyDefaults, so getCustomQuoteElements is not null on a new
        // config.
        m_customQuoteElement1 = new ArQuoteElements();
    }

    public ArQuoteElements getCustomQuoteElements() {
        return m_customQuoteElement1;
    }

    public TimePeriodDataArray getRegularVisibleTimePeriod() {
        return m_regularVisibleTimePeriod;
    }

    public RecentlyUsedTimePeriods getRecentTimePeriods() {
        return m_recentTimePeriods;
    }

    public SkewChartDefaultsMap getSkewChartDefaults() {
        return m_skewChartDefaults;
    }

    @Override
    public String getTitleKey() {
        return null;
    }

    @Override
    protected HotkeyMgr createHotkeyMgr() {
        return null;
    }
    
    @Override
    protected ButtonsMgr createButtonsMgr() {
        return null;
    }

    @Override
    public boolean isTradingConfig() {
        return false;
    }
    
    public Font getFont() {
        // The lab's font is always the bigger variant of its own font type.
        return FONT_TYPE.biggerFont() ;
    }

    public StrikeCacheMap getStrikeCacheMap() {
        return m_strikeCacheMap;
    }

    public ExchangeCacheMap getExchangeCacheMap() {
        return m_exchangeCacheMap;
    }
    
    /**
     * Five periods, short to far term, each with the default style and false as the third
     * argument.
     */
    private static TimePeriodDataArray createDefaultTimePeriods() {
        TimePeriodDataArray tpdArray = new TimePeriodDataArray();
        tpdArray.add(new TimePeriodData(DefaultPeriods.SHORT_TERM, PeriodStyle.DEFAULT.getValue(), false));
        tpdArray.add(new TimePeriodData(DefaultPeriods.NEAR_TERM, PeriodStyle.DEFAULT.getValue(), false));
        tpdArray.add(new TimePeriodData(DefaultPeriods.MID_TERM, PeriodStyle.DEFAULT.getValue(), false));
        tpdArray.add(new TimePeriodData(DefaultPeriods.LONG_TERM, PeriodStyle.DEFAULT.getValue(), false));
        tpdArray.add(new TimePeriodData(DefaultPeriods.FAR_TERM, PeriodStyle.DEFAULT.getValue(), false));
        return tpdArray;
    }

    public void setRegularVisibleTimePeriod(TimePeriodDataArray tpdArray) {
        m_regularVisibleTimePeriod = tpdArray;
    }

    /** Set defaults */
    @Override
    public void applyDefaults(AppContext cont) {
        super.applyDefaults(cont);

        if (m_customQuoteElement1 == null)
            m_customQuoteElement1 = new ArQuoteElements();
        // Runs on every call, so quote elements loaded from a file are normalized too, not only
        // new ones.
        m_customQuoteElement1.normalize();

        if (m_recentTimePeriods == null)
            m_recentTimePeriods = new RecentlyUsedTimePeriods();

        // A saved list, even an empty one, is kept; defaults are only built when none is present.
        if (m_regularVisibleTimePeriod == null)
            m_regularVisibleTimePeriod = createDefaultTimePeriods();

        // Defaults are created only when the whole map is missing; a loaded map that lacks one
        // mode is left as it is.
        if (m_skewChartDefaults == null) {
            m_skewChartDefaults = new SkewChartDefaultsMap();
            // Each mode gets its own SkewChartDefaults instance, so changing one mode's chart type
            // leaves the others alone: multi-expiry and time-lapse start on strike, comparison on
            // moneyness.
            SkewChartDefaults defaults = new SkewChartDefaults();
            defaults.setChartType(ChartType.STRIKE);
            m_skewChartDefaults.put(OptionSkewMode.MULTIEXPIRY, defaults); 
            defaults = new SkewChartDefaults();
            defaults.setChartType(ChartType.STRIKE);
            m_skewChartDefaults.put(OptionSkewMode.TIMELAPSE, defaults);
            defaults = new SkewChartDefaults();
            defaults.setChartType(ChartType.MONEYNESS);
            m_skewChartDefaults.put(OptionSkewMode.COMPARISON, defaults);
        }
        if (m_strikeCacheMap == null) {
            m_strikeCacheMap = new StrikeCacheMap();
        }
        if(m_exchangeCacheMap==null){
            m_exchangeCacheMap=new ExchangeCacheMap();
        }
    }

}
