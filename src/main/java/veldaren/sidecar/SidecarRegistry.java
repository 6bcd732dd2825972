package veldaren.sidecar;

/**
 * Registry of sidecars by type.
 */
public interface SidecarRegistry
{
    /**
     * Lookup, removal and replacement of the sidecar controller kept for each type.
     */
    SidecarController2 getSidecar(SidecarType type);

    void removeSidecar(SidecarController2 ctrl);

    void setSidecar(SidecarType type, SidecarController2 ctrl);
}
