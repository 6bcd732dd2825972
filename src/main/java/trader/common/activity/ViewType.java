package trader.common.activity;

/**
 * The kinds of windows an activity view can sit in.
 */
public enum ViewType {
	CHART_TRADER
}
