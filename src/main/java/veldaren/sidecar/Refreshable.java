/*
 * Interface for objects that expose one no-argument refresh method.
 */
package veldaren.sidecar;

public interface Refreshable {
    void refresh();
}
