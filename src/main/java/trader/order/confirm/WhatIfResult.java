package trader.order.confirm;

/**
 * How the what-if of an order came out: the order can go as it is, it can go with a warning, or
 * the server would reject it.
 */
enum WhatIfResult {
	OK, WARNING, REJECT
}
