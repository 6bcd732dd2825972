package belvalio;

/**
 * Which orders a page of orders lists: all of them, or the working ones only.
 */
public enum ShowOrderType {
    SHOW_ALL_ORDERS,
    SHOW_WORKING_ORDERS
}
