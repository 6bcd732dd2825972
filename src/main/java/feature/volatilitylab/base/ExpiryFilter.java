package feature.volatilitylab.base;

/**
 * Tells the expiries that are shown apart, such as the regular (monthly) ones.
 */
public interface ExpiryFilter {

	boolean accepts(String expiry);
}
