package belvalio;

import iserver.ServerConfig;

import jclient.AppContext;

import jfix.RefPriceType;
import jfix.VolType;

import veldaren.filechooser.FileChooserSettings;

import jutils.ChartUtils;

import jxmlable.ParseOnly;

import scanner.ScannerNotifier;

/**
 * General settings associated with IA data.
 */
public class AnalyticsSettings {

	public static final String PROPERTY_VOL_TYPE = "Volatility Units";
	public static final String DEFAULT_PORTFOLIO_UPDATE = ChartUtils.DEFAULT_PORTFOLIO_UPDATE; 

	/**
	 * These flags are only read through the deprecated getters below; no method in this class sets
	 * them.
	 */
	@ParseOnly private boolean m_showVolup, m_showVoldown, m_showTdown;
	/**
	 * Stored as a key string and converted with VolType.fromKey on every read, so an unrecognised
	 * stored key goes straight through fromKey.
	 */
	private String m_volUnits 	= VolType.DEFAULT.getKey();
	private String m_referencePriceType = RefPriceType.DEFAULT.getKey();
	private String m_report1, m_report2, m_report3, m_report4, m_reportAutosave;
	private int m_actualReport = 2;

	private boolean m_hedgeColumn = false;

	private int m_clonedPfType = 0;

	@ParseOnly private boolean m_visibleSingleSelectedAcccount;
	/**
	 * Can still become null through setCacheCheckRisk(null); getCacheCheckRisk falls back to
	 * AUTO_OFF in that case.
	 */
	private IACheckRiskCacheType m_cacheCheckRisk = IACheckRiskCacheType.AUTO_OFF;
	private boolean m_showAbsoluteVolatilityChange = true;

	/**
	 * Read only by migrate, where it seeds the directory of newly created chooser settings.
	 */
	@ParseOnly private String m_portfolioDirectory;
	private FileChooserSettings m_portfolioChooserSettings;
	private String m_portfolioUpdate = DEFAULT_PORTFOLIO_UPDATE;
	private boolean m_whatifOnIbisStartup = true;
	private boolean m_risknavDraggableFramesFirstRun = true;

	private boolean m_estimateOptMdlPrice;
	private String m_optModEdConfig;

	private static final int CURRENT_VERSION = 1;
	/**
	 * Defaults to 0, so settings stored without a version go through the version-0 trimming once.
	 * Raising CURRENT_VERSION needs a matching "m_version < N" block in migrate.
	 */
	private int m_version;

	public AnalyticsSettings() {
		m_hedgeColumn = false;
	}

	/** Get the current volatility units. */
	public VolType getVolUnits() {
		return VolType.fromKey(m_volUnits);
	}

	/** Get the current setting of the reference price type. */
	public RefPriceType getReferencePriceType() {
		return RefPriceType.fromKey(m_referencePriceType);
	}

	/** Whether to show the volatility up column. */
	@Deprecated public boolean getShowVolup() {
		return m_showVolup;
	}

	/** Whether to show the volatility down column. */
	@Deprecated public boolean getShowVoldown() {
		return m_showVoldown;
	}

	/** Whether to show the time decay column. */
	@Deprecated public boolean getShowTdown() {
		return m_showTdown;
	}

	public String getReport1() {
		return m_report1;
	}

	public String getReport2() {
		return m_report2;
	}

	public String getReport3() {
		return m_report3;
	}

	public String getReport4() {
		return m_report4;
	}

	public String getReportAutosave() {
		return m_reportAutosave;
	}

	/** The index of the actual report. */
	public int getActualReport() {
		return m_actualReport;
	}

	public String getOptModEdConfig() {
		return m_optModEdConfig;
	}

	/** Returns true if the volatility units are {@link VolType#SECONDARY}. */
	public boolean isVolTypeF() {
		return getVolUnits() == VolType.SECONDARY;
	}

	public boolean getVisibleSingleSelectedAcccount() {
		return m_visibleSingleSelectedAcccount;
	}

	/** Should we show the absolute volatility change. */
	public boolean getShowAbsoluteVolatilityChange() {
		return m_showAbsoluteVolatilityChange;
	}

	/** The cloned portfolios type.   */
	public int getClonedPfType() {
		return m_clonedPfType;
	}

	/** Get the user setting for the Check Risk cache option, AUTO_OFF if unset. */
	public IACheckRiskCacheType getCacheCheckRisk() {
		IACheckRiskCacheType setting = m_cacheCheckRisk != null ? m_cacheCheckRisk : IACheckRiskCacheType.AUTO_OFF;
		return setting;
	}

	/**
	 * Get the user setting for the Hedge column option.
	 */
	public boolean getHedgeColumn() {
		return m_hedgeColumn;
	}

	public boolean getEstimateOptMdlPrice() {
		return m_estimateOptMdlPrice;
	}

	/** Show the whatif tool on startup. */
	public boolean getWhatifOnIbisStartup() {
		return m_whatifOnIbisStartup;
	}

	/** Is this the first run with draggable risk nav frames. */
	public boolean getRisknavDraggableFramesFirstRun() {
		return m_risknavDraggableFramesFirstRun;
	}

	/** The file chooser settings information. */
	public FileChooserSettings getPortfolioChooserSettings() {
		return m_portfolioChooserSettings;
	}

	/**
	 * Set the reference price type.
	 */
	public void setReferencePriceType(RefPriceType type) {
		// The type must be non-null, because its key is read straight away.
		m_referencePriceType = type.getKey();
	}

	public void setReport1(String s) {
		m_report1 = s;
	}

	public void setReport2(String s) {
		m_report2 = s;
	}

	public void setReport3(String s) {
		m_report3 = s;
	}

	public void setReport4(String s) {
		m_report4 = s;
	}

	public void setReportAutosave(String s) {
		m_reportAutosave = s;
	}

	/** Set the actual report.  */
	public void setActualReport(int report) {
		m_actualReport = report;
	}

	public void setOptModEdConfig(String s) {
		m_optModEdConfig = s;
	}

	/** Set show the absolute volatility change. */
	public void setShowAbsoluteVolatilityChange(boolean show) {
		m_showAbsoluteVolatilityChange = show;
	}

	/** Sets the cloned portfolios type.  */
	public void setClonedPfType(int portfolioType) {
		m_clonedPfType = portfolioType;
	}

	/** Set the user setting for the Check Risk cache option. */
	public void setCacheCheckRisk(IACheckRiskCacheType user) {
		m_cacheCheckRisk = user;
	}

	/** Set the hedge column option. */
	public void setHedgeColumn(boolean b) {
		m_hedgeColumn = b;
	}

	public void setEstimateOptMdlPrice(boolean b) {
		m_estimateOptMdlPrice = b;
	}

	/** Show the whatif tool on startup. */
	public void setWhatifOnIbisStartup(boolean b) {
		m_whatifOnIbisStartup = b;
	}

	/** Set whether this is the first run with draggable risk nav frames. */
	public void setRisknavDraggableFramesFirstRun(boolean b) {
		m_risknavDraggableFramesFirstRun = b;
	}

	/**
	 * Migrate settings once loaded.
	 */
	public void migrate(AppContext client) {
		// take the portfolio update setting from the client
		m_portfolioUpdate = client.getUserSettings().getPortfolioSettings().getUpdate();

		// Runs only for settings older than version 1. Only reports 1 to 3 are trimmed; report 4
		// and the autosave report are left as they are.
		if (m_version < 1) {
			m_report1 = trimReport(m_report1);
			m_report2 = trimReport(m_report2);
			m_report3 = trimReport(m_report3);
		}
		
		// portfolio file chooser settings
		if (m_portfolioChooserSettings == null && !ServerConfig.instance().isRestricted()) {
			m_portfolioChooserSettings = new FileChooserSettings();
			m_portfolioChooserSettings.setDirectory(m_portfolioDirectory != null ? m_portfolioDirectory : client.getPortfolioDirectory());
		}

		// Stamped last, so the next load skips the trimming above.
		m_version = CURRENT_VERSION;
	}

	/**
	 * Set the volatility units and notify listeners.
	 */
	public void setVolUnits(VolType type) {
		// Read before the key is overwritten, so listeners get both the old and the new value.
		VolType oldType = getVolUnits();
		m_volUnits = type.getKey();
		// With no AppContext instance the new key is still stored, but no change event or scanner
		// notification is sent.
		if (!AppContext.hasInstance()) {
			return;
		}
		AppContext.getInstance().getChangeNotifier().fire(PROPERTY_VOL_TYPE, oldType, type);
		ScannerNotifier.onVolatilityTypeChanged();
	}

	private static String trimReport(String report) {
		if (report == null) {
			return report;
		}
		int size1 = report.length();
		// For example "a\n \n \nb" (7 chars) becomes "a\nb" (3 chars). A single "\n \n" also
		// collapses to "\n".
		report = report.replaceAll("\n( \n)+", "\n"); // collapse runs of lines holding only a space
		int size2 = report.length();
		// Logs only when something was actually removed.
		if (size1 > size2) {
			ChartUtils.log("IA: trimmed report " + size1 + " -> " + size2);
		}
		return report;
	}

}
