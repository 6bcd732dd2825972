package trader.order.proc;

/** The outcome of the checks of an order before it is sent. */
public interface ValidationResult {
}
