package belvalio;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import jxmlable.DontObfuscate;

import jclient.AppContext;

import feature.desktop.DesktopWindow;
import feature.font.FontType;
import feature.font.FontTypeData;

/**
 * The user's settings, saved in an XML file whose name starts with ROOT in the settings directory.
 */
public class Settings implements FontType.Source, DontObfuscate {

	/** Start of the names of settings files. */
	public static final String ROOT = "settings";

	/** System property that points the settings directory elsewhere. */
	private static final String DIRECTORY_PROPERTY = "settings.dir";

	private String m_fontFamily = FontType.DEFAULT_FAMILY;

	/** Sizes the user set, by font type; a type without one takes its default size. */
	private final Map<FontType, Integer> m_fontSizes = new HashMap<FontType, Integer>();

	private final FontOptions m_fontOptions = new FontOptions();

	private TradeBlinkType m_tradeBlinkType = TradeBlinkType.ON_WINDOW_CLOSED;

	private final UpgradeHistory m_upgradeHistory = new UpgradeHistory();

	private PortfolioAggregation m_portfolioAggregation = new IbPortfolioAggregation();

	private DisplayType m_displayType = DisplayType.NORMAL;

	private ToolbarSetting m_tradingToolbar = new AnchorToolbarSettings();

	private ToolbarSetting m_viewToolbar = new AnchorToolbarSettings();

	private final NewsSettings m_rssSettings = new NewsSettings();

	/** The configurations of the trader features; the ones not read from the file are made at first use. */
	private final TraderSettings m_traderSettings = new TraderSettings();

	private final AnalyticsSettings m_analyticsSettings = new AnalyticsSettings();

	/** The clearing pairs used last, newest at the end. */
	private final ArClearingPair m_clearingPairs = new ArClearingPair();

	private final AttachedOrderData m_attachedOrderData = new AttachedOrderData();

	private final AttachedOrderData2 m_attachedOrderData2 = new AttachedOrderData2();

	/** The settings of the installation: the automatic export of executions. */
	private final SystemSettings m_systemSettings = new SystemSettings();

	/** The settings made last are the ones the fonts are read from. */
	public Settings() {
		FontType.setSource(this);
	}

	/** The directory that holds the settings and the files written beside them. */
	public static String getDirectory() {
		String dir = System.getProperty(DIRECTORY_PROPERTY);
		return dir != null ? dir : new File(System.getProperty("user.home"), "." + ROOT).getPath();
	}

	/** Path of a file in the settings directory. */
	public static String getFilePath(String name) {
		return new File(getDirectory(), name).getPath();
	}

	/** Path where a resource fetched from the server is kept. */
	public static String getResourcePath(String name) {
		return getFilePath(name);
	}

	/**
	 * Applies the loaded settings: the fonts to everything that shows a font, and the automatic
	 * export of executions, which starts again as the system settings say. Settings that were read
	 * in an older form are brought up to date first.
	 */
	public void apply() {
		m_analyticsSettings.migrate(AppContext.getInstance());
		m_attachedOrderData.upgradeVersion();
		AppContext.getInstance().getFontManager().onFontStyleChanged();
		jclient.Client.getInstance().getAutoExporter().restartExport();
	}

	// Fonts

	@Override
	public String getFontFamily() {
		return m_fontFamily;
	}

	public void setFontFamily(String family) {
		m_fontFamily = family;
	}

	@Override
	public int getFontSize(FontType type) {
		Integer size = m_fontSizes.get(type);
		return size != null ? size.intValue() : type.getDefaultFontData().getSize();
	}

	public void setFontSize(FontType type, int size) {
		m_fontSizes.put(type, Integer.valueOf(size));
	}

	/** The size of the type, linked as its type starts. */
	public FontTypeData getFontData(FontType type) {
		return new FontTypeData(getFontSize(type), type.getInitialFontData().isLinked());
	}

	public FontOptions getFontOptions() {
		return m_fontOptions;
	}

	public void setFontEnabled(FontType type, boolean enabled) {
		m_fontOptions.setEnabled(type, enabled);
	}

	/** Back to the default family and sizes. */
	public void resetFonts() {
		m_fontFamily = FontType.DEFAULT_FAMILY;
		m_fontSizes.clear();
	}

	// Other settings

	public TradeBlinkType getTradeBlinkType() {
		return m_tradeBlinkType;
	}

	public void setTradeBlinkType(TradeBlinkType type) {
		m_tradeBlinkType = type;
	}

	public UpgradeHistory getUpgradeHistory() {
		return m_upgradeHistory;
	}

	public PortfolioAggregation getPortfolioAggregation() {
		return m_portfolioAggregation;
	}

	public DisplayType getDisplayType() {
		return m_displayType;
	}

	/** The setting of the main window's toolbar kind, which Configure → Toolbar options edits; the trading one before a main window opens. */
	public ToolbarSetting getToolbarSetting() {
		Object main = AppContext.getMainFrame();
		return main instanceof DesktopWindow && ((DesktopWindow) main).getToolbarType() != null ? ((DesktopWindow) main).getToolbarType().getToolbarSetting() : m_tradingToolbar;
	}

	public ToolbarSetting getTradingToolbar() {
		return m_tradingToolbar;
	}

	public ToolbarSetting getViewToolbar() {
		return m_viewToolbar;
	}

	public NewsSettings getRssSettings() {
		return m_rssSettings;
	}

	public SystemSettings getSystemSettings() {
		return m_systemSettings;
	}

	public TraderSettings getTraderSettings() {
		return m_traderSettings;
	}

	public AnalyticsSettings getAnalyticsSettings() {
		return m_analyticsSettings;
	}

	public ArClearingPair getClearingPairs() {
		return m_clearingPairs;
	}

	public AttachedOrderData getAttachedOrderData() {
		return m_attachedOrderData;
	}

	public AttachedOrderData2 getAttachedOrderData2() {
		return m_attachedOrderData2;
	}
}
