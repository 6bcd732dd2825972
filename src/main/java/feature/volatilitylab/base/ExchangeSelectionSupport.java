package feature.volatilitylab.base;

/**
 * Another name of the exchange selection capability.
 */
public interface ExchangeSelectionSupport extends ExchangeSelectionProvider {
}
