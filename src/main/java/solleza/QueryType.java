package solleza;

/**
 * How a historical data query is served: STATIC asks once for the data of the period.
 */
public enum QueryType {
	STATIC
}
