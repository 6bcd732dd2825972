package belvalio;

/**
 * Whether the Check Risk requests use the cached risk results: turned on or off automatically.
 */
public enum IACheckRiskCacheType {
	AUTO_ON,
	AUTO_OFF;
}
