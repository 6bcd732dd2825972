package belvalio.chart;

/**
 * What a chart shows.
 */
public interface ChartContractData extends ChartSpec {

	<R> R accept(ChartContractVisitor<R> visitor);
}
