package solleza;

import belvalio.chart.TwsGraphSettings;

/**
 * The settings a chart keeps for one contract it shows.
 */
public interface ModelSettings {

	/** The settings of the contract's graph; null when the contract has no graph. */
	TwsGraphSettings getGraphSettings();
}
