package feature.volatilitylab.volatilitycharttool;

/**
 * What a listener of the volatility chart's model can observe.
 */
public interface IChartModel {

	enum ObservableProperty {
		/** The configuration the chart shows: mode, contract, readiness. */
		CONFIG,
		/** The data of the series. */
		DATA
	}
}
