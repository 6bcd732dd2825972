package belvalio.chart;

import jclient.Article;

import jxmlable.DontObfuscate;

import solleza.settings.WorkspaceState;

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

	private final ScaleSettings m_scaleSettings = new ScaleSettings();

	/** What the chart's data shows, and whether it keeps to the regular trading hours. */
	private transient WorkspaceState m_baseSettings = new WorkspaceState(WorkspaceState.TRADES, false);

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

	public ScaleSettings getScaleSettings() {
		return m_scaleSettings;
	}

	public WorkspaceState getBaseSettings() {
		return m_baseSettings;
	}

	public boolean hasLayoutChanges() {
		return m_layoutChanges;
	}

	public boolean hasGraphChanges() {
		return m_graphChanges;
	}
}
