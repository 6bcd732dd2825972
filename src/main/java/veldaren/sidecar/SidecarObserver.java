package veldaren.sidecar;

/**
 * Sidecar observer.
 */
public interface SidecarObserver
{
}
