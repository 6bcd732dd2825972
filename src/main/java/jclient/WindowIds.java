package jclient;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out the ids of windows that have no name of their own, one number after the other.
 */
final class WindowIds {
    private static final AtomicInteger COUNTER = new AtomicInteger(1);

    private WindowIds() {
    }

    static AtomicInteger counter() {
        return COUNTER;
    }
}
