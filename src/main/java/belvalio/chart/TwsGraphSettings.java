package belvalio.chart;

import java.util.EnumSet;
import java.util.Set;

import jclient.Article;
import jclient.record.MarketDataUnit;

import jmarketrules.MarketRule;

import jxmlable.DontObfuscate;

import solleza.settings.GraphDefinition;

/**
 * The saved settings of one graph of a chart: the contract it shows, how its prices are shown,
 * which data it takes and whether it is shown.
 */
public class TwsGraphSettings implements DontObfuscate {

	private String m_id;

	private Article m_contract;

	private MarketRule m_marketRule;

	private final Set<MarketDataUnit> m_units = EnumSet.noneOf(MarketDataUnit.class);

	private boolean m_hidden;

	private boolean m_highLowHidden;

	private boolean m_plainValue;

	private boolean m_marketRuleFormat = true;

	private DisplayMode m_displayMode = DisplayMode.PRICE;

	private GraphDefinition m_definition;

	public TwsGraphSettings() {
	}

	/** A graph of the id with the data units it takes. */
	public TwsGraphSettings(String id, MarketDataUnit... units) {
		m_id = id;
		m_units.addAll(java.util.Arrays.asList(units));
	}

	/** A graph of the definition on the given graph's contract, under the given graph's id. */
	public TwsGraphSettings(TwsGraphSettings graph, GraphDefinition definition) {
		m_id = graph.m_id;
		m_contract = graph.m_contract;
		m_marketRule = graph.m_marketRule;
		m_units.addAll(graph.m_units);
		m_definition = definition;
	}

	/** The key the graph of the name and definition is stored and titled under. */
	public static GraphKey createKey(String name, GraphDefinition definition) {
		return new GraphKey(name, definition);
	}

	public String getId() {
		return m_id;
	}

	/** The definition of the graph, or null for a graph that was not made from one. */
	public GraphDefinition getDefinition() {
		return m_definition;
	}

	public Article getContract() {
		return m_contract;
	}

	/** Makes the graph one of the contract, priced by the contract's market rule. */
	public void setContract(Article contract) {
		m_contract = contract;
		m_marketRule = contract == null ? null : contract.getMarketRule();
	}

	/** The rule the graph's prices are rounded and formatted with, or null. */
	public MarketRule getMarketRule() {
		return m_marketRule;
	}

	/** Whether the graph takes data of the unit. */
	public boolean supports(MarketDataUnit unit) {
		return m_units.contains(unit);
	}

	public boolean isHidden() {
		return m_hidden;
	}

	public void setVisible(boolean visible) {
		m_hidden = !visible;
	}

	/** Whether the bars show only open and close. */
	public boolean hidesHighLow() {
		return m_highLowHidden;
	}

	/** Whether the graph shows plain values rather than prices. */
	public boolean isPlainValue() {
		return m_plainValue;
	}

	/** How the graph shows its values. */
	public DisplayMode getDisplayMode() {
		return m_displayMode;
	}

	/** Whether values are formatted by the market rule. */
	public boolean useMarketRuleFormat() {
		return m_marketRuleFormat;
	}

	@Override
	public String toString() {
		return "Graph " + m_id + " " + m_contract;
	}
}
