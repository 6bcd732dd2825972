package feature.volatilitylab.base;

/**
 * Content whose chart shows a selection of option expiries.
 */
public interface ExpiresSettingProvider {

	OptionExpiresSetting getExpiresSetting();
}
