package pelbetec;

/**
 * The stop order attached to an order by default: none, a stop, a stop limit or a trailing stop.
 */
public enum AutoStop {
	NONE,
	STOP,
	STOP_LIMIT,
	TRAILING;
}
