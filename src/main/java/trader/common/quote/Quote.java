package trader.common.quote;

/** A quote that a ticket or builder shows beside its order: the source of its prices. */
public interface Quote {
}
