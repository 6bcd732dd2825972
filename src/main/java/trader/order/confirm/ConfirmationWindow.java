package trader.order.confirm;

/**
 * A window that asks the user to confirm an order; sidecars it owns stay open while it is
 * inactive.
 */
public interface ConfirmationWindow {
}
