package rallero;

/** The state of a market data subscription. */
public interface MarketDataState {

    /** Whether the user is entitled to the data. */
    boolean isEntitled();

    /** Whether the data was cut short, e.g. by a line limit. */
    boolean isTruncated();
}
