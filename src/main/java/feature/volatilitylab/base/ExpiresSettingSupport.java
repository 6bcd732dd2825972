package feature.volatilitylab.base;

/**
 * Another name of the option expiries capability.
 */
public interface ExpiresSettingSupport extends ExpiresSettingProvider {
}
