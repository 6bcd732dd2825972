package feature.volatilitylab.base;

/**
 * Content that keeps the regular expiries it shows.
 */
public interface RegularExpiriesContent {

	AbstractExpiriesSetting getRegularExpiries();
}
