package trader.order;

/** The tool that made an order. */
public enum OrderSource {
	LEG, POSITION_ROLLOVER, SPREAD_BUILDER
}
