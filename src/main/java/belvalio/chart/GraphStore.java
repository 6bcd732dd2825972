package belvalio.chart;

import java.util.HashMap;
import java.util.Map;

import solleza.settings.GraphDefinition;

/**
 * The graphs of a chart's settings, each under the key its definition gives for the graph it
 * is built on.
 */
public class GraphStore {

	private final Map<GraphKey, TwsGraphSettings> m_graphs = new HashMap<GraphKey, TwsGraphSettings>();

	/** The graph stored under the key, or null. */
	public TwsGraphSettings get(GraphKey key) {
		return m_graphs.get(key);
	}

	/** Drops the graph stored under the key; returns it, or null when there was none. */
	public TwsGraphSettings remove(GraphKey key) {
		return m_graphs.remove(key);
	}

	/**
	 * The graph of the definition built on the given graph: the one stored under the
	 * definition's key for the graph's id, or a new one on the graph's contract, stored there.
	 */
	public TwsGraphSettings getOrCreate(TwsGraphSettings graph, GraphDefinition definition) {
		GraphKey key = definition.getKey(graph.getId());
		TwsGraphSettings settings = m_graphs.get(key);
		if (settings == null) {
			settings = new TwsGraphSettings(graph, definition);
			m_graphs.put(key, settings);
		}
		return settings;
	}
}
