package veldaren.wintab;

import jclient.Order;

/**
 * A wintab source whose window shows an order.
 */
public interface OrderWintab extends WintabSource {

	Order getOrder();
}
