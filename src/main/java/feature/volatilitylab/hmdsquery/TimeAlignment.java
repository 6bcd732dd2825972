package feature.volatilitylab.hmdsquery;

/**
 * Where the time of a TimeRange lies in the range: END makes the range end at that time.
 */
public enum TimeAlignment {
	END
}
