/*
 * Handle to a sidecar: its dialog and type, opening for an owner, closing, and the active and
 * enabled flags.
 */
package veldaren.sidecar;

import java.awt.Window;

public interface SidecarHandle {
    SidecarDialog getDialog();

    SidecarType getType();

    void open(SidecarType type, Window owner, SidecarRegistry context);

    void close();

    void setActive(boolean active);

    void setEnabled(boolean enabled);
}
