package veldaren.sidecar;

/**
 * A sidecar window that its strategy shows and hides as a popup beside the component it belongs
 * to.
 */
public interface SidecarPopup extends SidecarLifecycle {
}
