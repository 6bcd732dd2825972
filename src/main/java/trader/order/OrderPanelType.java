package trader.order;

/**
 * The kinds of panels that orders are entered from.
 */
public enum OrderPanelType {
    QUOTE_MATRIX
}
