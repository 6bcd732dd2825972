package trader.order;

/**
 * Handles the state of an order that the server sent back on a refresh (see
 * OrderSession.refreshOrder).
 */
public interface RefreshHandler {
}
