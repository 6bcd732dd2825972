/*
 * Plain sidecar controller: createPanel ignores the window it receives and returns the
 * SidecarWindow this factory was built with.
 */
package feature.desktop.sidecar;

import java.awt.Window;

import veldaren.sidecar.SidecarController;
import veldaren.sidecar.SidecarDialog;

class MainSidecarFactory extends SidecarController
{
    final SidecarWindow owner2;

    MainSidecarFactory(SidecarWindow owner)
    {
        this.owner2 = owner;
    }

    @Override
    public SidecarDialog createPanel(Window window)
    {
        return this.owner2;
    }
}
