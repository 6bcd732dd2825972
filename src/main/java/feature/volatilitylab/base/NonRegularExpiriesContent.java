package feature.volatilitylab.base;

/**
 * Content that keeps the non-regular (weekly, quarterly) expiries it shows.
 */
public interface NonRegularExpiriesContent {

	AbstractExpiriesSetting getNonRegularExpiries();
}
