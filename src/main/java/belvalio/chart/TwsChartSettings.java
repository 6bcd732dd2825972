package belvalio.chart;

import jclient.Article;

import jxmlable.DontObfuscate;

import solleza.settings.ChartDataSettings;

/**
 * The saved settings of a chart: its main graph, and whether its layout or graphs were changed
 * since it was drawn.
 */
public class TwsChartSettings implements DontObfuscate {

	private TwsGraphSettings m_mainGraph;

	private final GraphStore m_graphStore = new GraphStore();

	private boolean m_layoutChanges;

	private boolean m_graphChanges;

	private boolean m_groupLinkDisabled;

	private boolean m_selectionHandlingEnabled = true;
	private boolean m_buttonPanelShown = true;

	private boolean m_legendShown = true;

	/** The key of the period the chart shows, and the bar setting of that period. */
	private String m_period;

	private String m_barSize;

	/** The key and type of the window configuration whose own settings these are; null for a chart's. */
	private String m_configKey;

	private String m_configType;

	private final ScaleSettings m_scaleSettings = new ScaleSettings();

	/** What the chart's data shows, and whether it keeps to the regular trading hours. */
	private transient ChartDataSettings m_baseSettings = new ChartDataSettings(ChartDataSettings.TRADES, false);

	/** The symbol and description a chart of the contract is titled with. */
	public static StringBuilder describe(Article contract) {
		StringBuilder sb = new StringBuilder();
		if (contract != null) {
			sb.append(contract.getSymbol());
			String description = contract.getDescription();
			if (description != null && description.length() > 0 && !description.equals(contract.getSymbol())) {
				sb.append(' ').append(description);
			}
		}
		return sb;
	}

	/** Whether the settings are the own settings of the window configuration of the key and type. */
	public static boolean matches(TwsChartSettings settings, String configKey, Object configType) {
		return settings != null && settings.m_configKey != null && settings.m_configKey.equals(configKey)
				&& settings.m_configType.equals(String.valueOf(configType));
	}

	/** Makes these the own settings of the window configuration of the key and type. */
	public void setConfig(String configKey, Object configType) {
		m_configKey = configKey;
		m_configType = String.valueOf(configType);
	}

	/** Whether these are the settings of a window configuration rather than of one chart. */
	public boolean isGlobalConfig() {
		return m_configKey != null;
	}

	/** Takes the other settings' values; the main graph and the configuration stay. */
	public void copyFrom(TwsChartSettings other) {
		m_layoutChanges = other.m_layoutChanges;
		m_graphChanges = other.m_graphChanges;
		m_groupLinkDisabled = other.m_groupLinkDisabled;
		m_selectionHandlingEnabled = other.m_selectionHandlingEnabled;
		m_buttonPanelShown = other.m_buttonPanelShown;
		m_legendShown = other.m_legendShown;
		m_period = other.m_period;
		m_barSize = other.m_barSize;
	}

	public void setMainGraph(TwsGraphSettings graph) {
		m_mainGraph = graph;
	}

	public String getPeriod() {
		return m_period;
	}

	public void setPeriod(String period) {
		m_period = period;
	}

	public String getBarSize() {
		return m_barSize;
	}

	public void setBarSize(String barSize) {
		m_barSize = barSize;
	}

	public boolean isLegendShown() {
		return m_legendShown;
	}

	public void setLegendShown(boolean shown) {
		m_legendShown = shown;
	}

	/** The graph of the chart's contract, or null for a chart without one. */
	public TwsGraphSettings getMainGraph() {
		return m_mainGraph;
	}

	/** The graphs the chart's graph definitions made, by key. */
	public GraphStore getGraphStore() {
		return m_graphStore;
	}

	/** Whether the chart's selections stay out of its window group. */
	public boolean isGroupLinkDisabled() {
		return m_groupLinkDisabled;
	}

	/** Whether selecting an order in the chart's trading panel loads it into the order ticket. */
	public boolean isSelectionHandlingEnabled() {
		return m_selectionHandlingEnabled;
	}

	/** Whether the chart shows its row of buttons. */
	public boolean isButtonPanelShown() {
		return m_buttonPanelShown;
	}

	public void setButtonPanelShown(boolean shown) {
		m_buttonPanelShown = shown;
	}

	public ScaleSettings getScaleSettings() {
		return m_scaleSettings;
	}

	public ChartDataSettings getBaseSettings() {
		return m_baseSettings;
	}

	public boolean hasLayoutChanges() {
		return m_layoutChanges;
	}

	public boolean hasGraphChanges() {
		return m_graphChanges;
	}
}
