package feature.volatilitylab.base;

/**
 * Another name of the display date capability.
 */
public interface DisplayDateSupport extends DisplayDateProvider {
}
