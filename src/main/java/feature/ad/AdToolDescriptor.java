package feature.ad;

/**
 * The tools whose opening is counted in the tool usage that the ad manager reports.
 */
public enum AdToolDescriptor {
	RISK_NAVIGATOR
}
