package belvalio.chart;

/**
 * Which of the contracts of a chart are meant.
 */
public enum ContractRole {
	/** Every contract the chart shows. */
	ALL
}
