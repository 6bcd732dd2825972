package trader.common.chart;

/**
 * Told of what the user does with a chart's controls.
 */
public interface ChartListener {

	/** The button panel was shown or hidden. */
	void onShowButtonPanel();
}
