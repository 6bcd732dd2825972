package belvalio.chart;

/**
 * Runs visitors over what charts show.
 */
public final class ChartContracts {

	private ChartContracts() {
	}

	public static <R> R visit(ChartContractData data, ChartContractVisitor<R> visitor) {
		return data.accept(visitor);
	}
}
