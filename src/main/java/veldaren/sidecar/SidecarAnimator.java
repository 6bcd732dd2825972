package veldaren.sidecar;

/**
 * Animates a sidecar towards being shown or hidden.
 */
interface SidecarAnimator {

    boolean isTargetVisible();

    void setTargetVisible(boolean visible);

    void start();

    void stop();
}
