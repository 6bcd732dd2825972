package feature.optionhedger;

/**
 * How far out the hedger looks for the expiries to roll into: the nearest ones (as many as the
 * user types), or all of them.
 */
public enum ExpirationDuration {
	NEAREST,
	ALL
}
