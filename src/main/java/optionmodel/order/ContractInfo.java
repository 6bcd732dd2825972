package optionmodel.order;

/**
 * The description of a contract as an order or a futures chain reply carries it.
 */
public interface ContractInfo {

    int getConid();

    String getSymbol();

    String getExchange();

    String getCurrency();

    /** The expiry as the reply gives it, e.g. "20240315". */
    String getExpiry();

    int getMultiplier();
}
