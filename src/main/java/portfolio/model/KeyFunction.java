package portfolio.model;

import jclient.Order;

/**
 * Picks the key an order is grouped under; a null key leaves the order out of every group.
 */
interface KeyFunction<K> {
	K apply(Order order);
}
