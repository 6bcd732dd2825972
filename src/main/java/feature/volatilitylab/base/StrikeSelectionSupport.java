package feature.volatilitylab.base;

/**
 * Another name of the strike selection capability.
 */
public interface StrikeSelectionSupport extends StrikeSelectionProvider {
}
