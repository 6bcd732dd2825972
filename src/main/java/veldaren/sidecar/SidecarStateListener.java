package veldaren.sidecar;

/**
 * Callback interface for receiving notifications about sidecar state changes.
 */
public interface SidecarStateListener {

    /**
     * Invoked when the state of the sidecar changes.
     *
     * @param dlg     the affected {@code SidecarDialog}
     * @param visible the new state flag
     */
    void onStateChanged(SidecarDialog dlg, boolean visible);
}
