package optionmodel;

/**
 * A model whose results listeners can subscribe to.
 */
public interface PricingModel {

	void subscribe(Object listener, EquityOptionModel.CalculationMode mode);

	void unsubscribe(Object listener);
}
