package veldaren.sidecar;

/**
 * Resizes a sidecar to target dimensions, step by step.
 */
interface SidecarSizer {

    void setTargetWidth(int width);

    void setTargetHeight(int height);

    void start();

    void stop();
}
