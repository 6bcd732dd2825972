package jclient;

/**
 * Tells whether an order is one that a filter keeps.
 */
public interface OrderMatcher {

    boolean matches(Order order);
}
