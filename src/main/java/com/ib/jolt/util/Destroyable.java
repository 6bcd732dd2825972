package com.ib.jolt.util;

/**
 * A service or client that releases its resources when it is destroyed.
 */
public interface Destroyable {

	void destroy();
}
