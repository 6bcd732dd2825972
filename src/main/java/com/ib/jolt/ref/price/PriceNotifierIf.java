package com.ib.jolt.ref.price;

/**
 * Receives the underlying prices that a price distribution is built on.
 */
public interface PriceNotifierIf {
}
