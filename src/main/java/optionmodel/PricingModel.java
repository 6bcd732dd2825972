package optionmodel;

/**
 * A model whose results listeners can subscribe to.
 */
public interface PricingModel {

	void subscribe(Object listener, EquityOptionModel.CalculationMode mode);

	void unsubscribe(Object listener);

	/** The model's values for the market data type, computed in the mode; null while it has none. */
	Object compute(jccp.MarketDataType type, EquityOptionModel.CalculationMode mode);
}
