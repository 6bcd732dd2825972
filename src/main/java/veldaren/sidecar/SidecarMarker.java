/*
 * Empty tag interface that declares no methods for implementers.
 */
package veldaren.sidecar;

public interface SidecarMarker {
}
