package solleza.settings;

/**
 * The definition of a kind of graph a chart can show.
 */
public interface GraphDefinition {

	/** Whether the graph cannot use the preferred period, so period pickers leave it out. */
	boolean excludesPreferredPeriod();
}
