package veldaren.sidecar;

/**
 * Registry of sidecars by type.
 */
public interface SidecarRegistry
{
    /**
     * Lookup, removal and replacement of the sidecar controller kept for each type.
     */
    Sidecar getSidecar(SidecarType type);

    void removeSidecar(Sidecar ctrl);

    void setSidecar(SidecarType type, Sidecar ctrl);
}
