package belvalio.chart;

/**
 * What a chart shows.
 */
public interface ChartContractData {

	<R> R accept(ChartContractVisitor<R> visitor);
}
