package jcomb;

import java.util.Collection;

import feature.derivatives.DerivativeContract;

/**
 * The option chain of an underlying: its contracts and the values that its fields take.
 */
public interface OptionChain {
	/** The contracts of the chain; empty when the underlying has none. */
	Collection<DerivativeContract> getContracts();

	/** The multipliers of the chain, most used first; empty when the contracts give none. */
	String[] getMultipliers();

	/** The distinct values that the field takes over the contracts, in first-seen order. */
	Object[] getValues(ChainField field);
}
