/*
 * Holds one boolean flag that callers read through isFuture.
 */
package jclient;

public class UnderlyingSecType {
    private boolean future;

    public boolean isFuture() {
        return future;
    }
}
