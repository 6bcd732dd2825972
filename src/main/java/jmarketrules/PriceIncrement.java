package jmarketrules;

/**
 * The price step of a market at a given price.
 */
public interface PriceIncrement {

	/** The step that applies at the price. */
	double stepFor(double price);
}
