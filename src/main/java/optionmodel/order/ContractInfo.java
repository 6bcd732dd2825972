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

    /** The contract's details: its local code. */
    interface Details {
        String getCode();
    }

    /** Writes the details of a contract as text. */
    interface Formatter {
        String format(Details details, boolean shortForm);
    }

    Details getDetails();

    Formatter getFormatter();
}
