package optionmodel;

import jccp.MarketDataType;

/**
 * A subscriber of a pricing model (PricingModel.subscribe): told of the model's results for the
 * market data types it accepts.
 */
public interface ModelListener {

	void onResult(ModelResult result);

	boolean accepts(MarketDataType type);
}
