/*
 * Package-private empty class with only a no-argument constructor.
 */
package veldaren.sidecar;

class SidecarPlaceholder {

    SidecarPlaceholder() {
    }
}
