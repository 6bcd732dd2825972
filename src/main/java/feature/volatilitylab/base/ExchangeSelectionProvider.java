package feature.volatilitylab.base;

/**
 * Content whose chart is limited to one selected exchange.
 */
public interface ExchangeSelectionProvider {

	ExchangeSelectionSetting getExchangeSelection();
}
