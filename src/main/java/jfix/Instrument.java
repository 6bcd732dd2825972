package jfix;

/**
 * Anything that trades as one security type: a contract, an order, an option leg.
 */
public interface Instrument {

	SecType getSecType();
}
