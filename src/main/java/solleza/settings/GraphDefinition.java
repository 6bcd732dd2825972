package solleza.settings;

import belvalio.chart.GraphKey;
import belvalio.chart.TwsGraphSettings;

/**
 * The definition of a kind of graph a chart can show.
 */
public interface GraphDefinition {

	/** Whether the graph cannot use the preferred period, so period pickers leave it out. */
	boolean excludesPreferredPeriod();

	/** The key the graph of this definition built on the graph of the id is stored under. */
	GraphKey getKey(String graphId);

	/** Whether the graph is switched on. */
	boolean isEnabled();

	/** Whether the graph is drawn over the graph it is built on rather than in its own pane. */
	boolean isOverlay();

	/** The names of the sub graphs this definition adds to the graph under the key. */
	String[] getSubGraphNames(TwsGraphSettings graph, String graphId);

	/** The titles of those sub graphs, in the same order. */
	String[] getTranslatedNames(TwsGraphSettings graph, String graphId);
}
