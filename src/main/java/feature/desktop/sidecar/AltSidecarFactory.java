/*
 * Tab-aware sidecar controller whose createPanel ignores its window argument and returns the
 * SidecarWindow given at construction.
 */
package feature.desktop.sidecar;

import java.awt.Window;

import veldaren.sidecar.SidecarDialog;
import veldaren.sidecar.TabSidecarController;

class AltSidecarFactory extends TabSidecarController
{
    final SidecarWindow owner3;

    AltSidecarFactory(SidecarWindow owner)
    {
        this.owner3 = owner;
    }

    @Override
    public SidecarDialog createPanel(Window window)
    {
        return this.owner3;
    }
}
