package jfix;

/**
 * A contract given by its description rather than its id, for a contract query.
 */
public interface ContractSpec {

	String getSymbol();

	/** The security type code (STK, OPT, FUT, ...). */
	String getSecType();

	/** yyyyMMdd, or empty. */
	String getExpiry();

	/** The strike, or null. */
	Double getStrike();

	/** 'C', 'P', or ' '. */
	char getRight();

	String getExchange();

	String getCurrency();
}
