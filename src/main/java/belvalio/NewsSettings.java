/*
 * Persistent news preferences: refresh interval, link patterns, freshness colors, highlighting,
 * alerts, calendar region and which RSS sources are checked for each capability. initDefaults
 * fills any null settings and, when needed, registers one-shot session load listeners that later
 * ask for link patterns or apply default source checks. Checked state lives in a string map keyed
 * by rule id joined with capability code, holding "1" for checked and "0" for unchecked, while an
 * absent key means unset. Each change made through setChecked or clearChecked is followed by a
 * notification to windows about that source and capability.
 */
package belvalio;

import feature.calendars.content.CalendarRegion;
import feature.rss.NewsDownloader;
import feature.rss.PatternCallback;
import feature.rss.newswire.RssSourceCapabilityRule;
import feature.rss.newswire.SourceCapability;
import feature.rss.newswire.SourceRegistry;

import java.util.Iterator;

import jclient.AppContext;
import jclient.Article;

import jfix.LoadEvent;

import jutils.ArString;
import jutils.ChartUtils;
import jutils.LoadListener;
import jutils.MapOfStrings;

import jxmlable.DontObfuscate;

import trader.common.data.SourcesCallback;
import trader.constrained.ConstrainedFrameOption;
import trader.workspace.WindowUtils;

/**
 * Настройки новостей.
 */
public class NewsSettings implements DontObfuscate {

	/**
	 * Stored for a source that was explicitly unchecked; unlike a missing key, it makes isUnset
	 * return false.
	 */
	private static final String SOURCE_UNCHECKED_VALUE = "0";

	private static final String SOURCE_CHECKED_VALUE = "1";

	private RefreshInterval m_rssRefreshInterval;

	private ArLinkPattern m_arLinkPattern;

	private RSSFreshnessColors m_rssColors;

	private boolean m_reutersEnabled;

	private boolean m_useAutoLogoffAsMidnight;

	private NewsAlternationDelay m_newsAlternationDelay;

	private boolean m_showNews = true;

	private boolean m_displayNewsIndicator = true;

	private boolean m_displayPortfolioNews = true;

	private boolean m_displayMajorNews = true;

	private boolean m_highlightRecentNews = true;

	/**
	 * Boxed so it can stay null until set; isRssEnabled reads null as false.
	 */
	private Boolean m_rssEnabled;

	private int m_highlightRecentNewsSeconds = 5;

	private int m_newsDetailsOpenOption = ConstrainedFrameOption.NEW_NEWS_DETAILS.id();

	/**
	 * Written only by the link-pattern callback registered in initDefaults; true when that load
	 * returned at least one pattern.
	 */
	private boolean m_hasPaidNewsSupport;

	private boolean m_highlightHotNews = true;

	private boolean m_hideUndisplayableNews = false;

	private boolean m_enableDJNewsAlerts = false;

	private CalendarRegion m_calendarRegion;

	private ArString m_readTopNews = new ArString();

	/**
	 * Maps a source key to "1" or "0"; see sourceKey for the key format.
	 */
	private MapOfStrings m_checkedNewsSources = new MapOfStrings();

	private boolean m_allEventsFilter;

	/**
	 * Интервал обновления новостей
	 */
	public RefreshInterval getRssRefreshInterval() {
		return m_rssRefreshInterval;
	}

	public ArLinkPattern getArLinkPattern() {
		return m_arLinkPattern;
	}

	public RSSFreshnessColors getRssColors() {
		return m_rssColors;
	}

	/**
	 * reuters вкл/откл
	 */
	public boolean isReutersEnabled() {
		return m_reutersEnabled;
	}

	/**
	 * использовать время авто-выхода как полночь.
	 */
	public boolean isUseAutoLogoffAsMidnight() {
		return m_useAutoLogoffAsMidnight;
	}

	public NewsAlternationDelay getNewsAlternationDelay() {
		return m_newsAlternationDelay;
	}

	public boolean isShowNews() {
		return m_showNews;
	}

	public boolean isDisplayNewsIndicator() {
		return m_displayNewsIndicator;
	}

	public boolean isDisplayPortfolioNews() {
		return m_displayPortfolioNews;
	}

	public boolean isDisplayMajorNews() {
		return m_displayMajorNews;
	}

	public boolean isHighlightRecentNews() {
		return m_highlightRecentNews;
	}

	/**
	 * rss ленты вкл/откл
	 */
	public boolean isRssEnabled() {
		return m_rssEnabled == null ? false : m_rssEnabled;
	}

	public int getHighlightRecentNewsSeconds() {
		return m_highlightRecentNewsSeconds;
	}

	public int getNewsDetailsOpenOption() {
		return m_newsDetailsOpenOption;
	}

	public boolean isHighlightHotNews() {
		return m_highlightHotNews;
	}

	public boolean isHideUndisplayableNews() {
		return m_hideUndisplayableNews;
	}

	/**
	 * DowJones вкл/откл
	 */
	public boolean isEnableDJNewsAlerts() {
		return m_enableDJNewsAlerts;
	}

	public CalendarRegion getCalendarRegion() {
		return m_calendarRegion;
	}

	public ArString getReadTopNews() {
		return m_readTopNews;
	}

	public MapOfStrings getCheckedNewsSources() {
		return m_checkedNewsSources;
	}

	public boolean isAllEventsFilter() {
		return m_allEventsFilter;
	}

	public void setRssRefreshInterval(RefreshInterval rssRefreshInterval) {
		m_rssRefreshInterval = rssRefreshInterval;
	}

	public void setUseAutoLogoffAsMidnight(boolean useAutoLogoffAsMidnight) {
		m_useAutoLogoffAsMidnight = useAutoLogoffAsMidnight;
	}

	public void setNewsAlternationDelay(NewsAlternationDelay newsAlternationDelay) {
		m_newsAlternationDelay = newsAlternationDelay;
	}

	public void setShowNews(boolean showNews) {
		m_showNews = showNews;
	}

	public void setRssEnabled(boolean rssEnabled) {
		m_rssEnabled = Boolean.valueOf(rssEnabled);
	}

	public void setDisplayNewsIndicator(boolean displayNewsIndicator) {
		m_displayNewsIndicator = displayNewsIndicator;
	}

	public void setDisplayPortfolioNews(boolean displayPortfolioNews) {
		m_displayPortfolioNews = displayPortfolioNews;
	}

	public void setDisplayMajorNews(boolean displayMajorNews) {
		m_displayMajorNews = displayMajorNews;
	}

	public void setHighlightRecentNews(boolean highlightRecentNews) {
		m_highlightRecentNews = highlightRecentNews;
	}

	public void setHighlightRecentNewsSeconds(int highlightRecentNewsSeconds) {
		m_highlightRecentNewsSeconds = highlightRecentNewsSeconds;
	}

	public void setNewsDetailsOpenOption(int newsDetailsOpenOption) {
		m_newsDetailsOpenOption = newsDetailsOpenOption;
	}

	public void setHighlightHotNews(boolean highlightHotNews) {
		m_highlightHotNews = highlightHotNews;
	}

	public void setHideUndisplayableNews(boolean hideUndisplayableNews) {
		m_hideUndisplayableNews = hideUndisplayableNews;
	}

	public void setCalendarRegion(CalendarRegion calendarRegion) {
		m_calendarRegion = calendarRegion;
	}

	public void setAllEventsFilter(boolean allEventsFilter) {
		m_allEventsFilter = allEventsFilter;
	}

	/**
	 * Reached through getSession, so the registry is looked up afresh on each call.
	 */
	protected SourceRegistry getSourceRegistry() {
		return getSession().getNewsSupport().getSourceRegistry();
	}

	public void initDefaults() {
		// Only a missing pattern list starts the paid-news check, so a second initDefaults call
		// does not register another listener.
		if (m_arLinkPattern == null) {
			m_arLinkPattern = new ArLinkPattern();
			// The listener is only added while the session is still loading and the app is online;
			// otherwise m_hasPaidNewsSupport keeps its current value.
			if (!getSession().isLoaded() && !ChartUtils.isOffline()) {
				getSession().addLoadListener(new LoadListener<LoadEvent>() {
						@Override
						public void onLoaded(LoadEvent object) {
							// Removing itself first makes this a one-shot listener, so later load
							// events do not repeat the download.
							getSession().removeLoadListener(this);
							NewsDownloader.getInstance().loadEnabled(new PatternCallback() {
									@Override
									public void onPatternsLoaded(LinkPattern[] sources) {
										m_hasPaidNewsSupport = sources != null && sources.length > 0;
									}
								});
						}
					});
			}
		}
		if (m_rssRefreshInterval == null) {
			m_rssRefreshInterval = RefreshInterval.RSS_DEFAULT_INTERVAL;
		}
		if (m_rssColors == null) {
			m_rssColors = new RSSFreshnessColors();
		}
		// Called even when a colors object already exists, so that object also gets its defaults
		// applied.
		m_rssColors.ensureDefaults();
		if (m_newsAlternationDelay == null) {
			m_newsAlternationDelay = NewsAlternationDelay.ALTERNATION_DELAY_DEFAULT;
		}
		if (m_readTopNews == null) {
			m_readTopNews = new ArString();
		}
		// A non-null map is kept as it is and no default checks are applied; the field initializer
		// makes it non-null, so the code below runs only when the field is null by the time
		// initDefaults is called.
		if (m_checkedNewsSources != null) {
			return;
		}
		m_checkedNewsSources = new MapOfStrings();
		// Default checks need the source registry, so they are applied from a one-shot listener
		// once the session reports it has loaded.
		getSession().addLoadListener(new LoadListener<LoadEvent>() {
				@Override
				public void onLoaded(LoadEvent object) {
					getSession().removeLoadListener(this);
					applyCheckedSources();
				}
			});
	}

	protected AppContext getSession() {
		return AppContext.getInstance();
	}

	public void setEnableDJNewsAlerts(boolean enableDJNewsAlerts) {
		// The old value is kept so the "DJ_ALERT_STATE" event carries both the old and new state;
		// it is fired after the field is updated.
		boolean oldValue = m_enableDJNewsAlerts;
		m_enableDJNewsAlerts = enableDJNewsAlerts;
		getSession().getPropertySupport().firePropertyChange("DJ_ALERT_STATE", Boolean.valueOf(oldValue), Boolean.valueOf(m_enableDJNewsAlerts));
	}

	/**
	 * Отмечает источники, включённые по умолчанию, для каждой возможности.
	 */
	private void applyCheckedSources() {
		// Walks the NEWS, then MARKET_SIGNALS, then SOCIAL_SENTIMENT sources and checks each rule
		// marked as checked by default. Other rules are left untouched, so their keys stay absent
		// and read as unset. Each check notifies windows separately.
		Iterator<RssSourceCapabilityRule> unchecked = getSourceRegistry().getSources(SourceCapability.NEWS).iterator();
		boolean hasUnchecked = unchecked.hasNext();
		while (hasUnchecked) {
			RssSourceCapabilityRule sourceCap = unchecked.next();
			if (sourceCap.isCheckedByDefault()) {
				setChecked(sourceCap, SourceCapability.NEWS, true);
			}
			hasUnchecked = unchecked.hasNext();
		}
		unchecked = getSourceRegistry().getSources(SourceCapability.MARKET_SIGNALS).iterator();
		hasUnchecked = unchecked.hasNext();
		while (hasUnchecked) {
			RssSourceCapabilityRule sourceCap = unchecked.next();
			if (sourceCap.isCheckedByDefault()) {
				setChecked(sourceCap, SourceCapability.MARKET_SIGNALS, true);
			}
			hasUnchecked = unchecked.hasNext();
		}
		unchecked = getSourceRegistry().getSources(SourceCapability.SOCIAL_SENTIMENT).iterator();
		hasUnchecked = unchecked.hasNext();
		while (hasUnchecked) {
			RssSourceCapabilityRule sourceCap = unchecked.next();
			if (sourceCap.isCheckedByDefault()) {
				setChecked(sourceCap, SourceCapability.SOCIAL_SENTIMENT, true);
			}
			hasUnchecked = unchecked.hasNext();
		}
	}

	public boolean isChecked(RssSourceCapabilityRule sourceRule, SourceCapability cap) {
		// Only a stored "1" counts; a stored "0" and an absent key both give false.
		return ChartUtils.isEqual(SOURCE_CHECKED_VALUE, m_checkedNewsSources.get(sourceKey(sourceRule, cap)));
	}

	public boolean isCheckedForAny(RssSourceCapabilityRule sourceRule, SourceCapability[] caps) {
		// Null or empty capabilities fall back to NEWS. Otherwise the first checked capability
		// returns true: for example, caps {NEWS, MARKET_SIGNALS} with only MARKET_SIGNALS checked
		// gives true.
		if (caps == null || caps.length == 0) {
			return isChecked(sourceRule, SourceCapability.NEWS);
		}
		for (SourceCapability sc : caps) {
			if (isChecked(sourceRule, sc)) {
				return true;
			}
		}
		return false;
	}

	public boolean isUnset(RssSourceCapabilityRule sourceRule, SourceCapability cap) {
		// An empty map makes every pair unset; otherwise only a missing key does, so a pair stored
		// as "0" is set but unchecked.
		boolean result = m_checkedNewsSources.isEmpty();
		if (!result) {
			result = !m_checkedNewsSources.containsKey(sourceKey(sourceRule, cap));
		}
		return result;
	}

	public void setChecked(RssSourceCapabilityRule sourceRule, SourceCapability cap, boolean checked) {
		String sourceKey = sourceKey(sourceRule, cap);
		m_checkedNewsSources.put(sourceKey, checked ? SOURCE_CHECKED_VALUE : SOURCE_UNCHECKED_VALUE);
		// Sent after the put, so the map already holds the new value when windows are notified.
		WindowUtils.notifySourceChanged(sourceRule, cap);
	}

	public void clearChecked(RssSourceCapabilityRule sourceRule, SourceCapability cap) {
		// Removing the key returns the pair to unset, unlike setChecked with false, which stores
		// "0".
		m_checkedNewsSources.remove(sourceKey(sourceRule, cap));
		WindowUtils.notifySourceChanged(sourceRule, cap);
	}

	/**
	 * Ключ, под которым хранится состояние источника rss ленты в {@link #m_checkedNewsSources}
	 */
	private static String sourceKey(RssSourceCapabilityRule rule, SourceCapability cap) {
		// Rule id first, then capability code, so the same rule has one independent entry for each
		// capability.
		return ChartUtils.join(new String[] {rule.getId(), cap.code()});
	}

}
