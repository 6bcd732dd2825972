package feature.volatilitylab.base;

/**
 * Content that shows the history of chosen past days.
 */
public interface CustomDaysProvider {

	CustomDaysContent getCustomDaysContent();
}
