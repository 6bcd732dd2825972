/*
 * Sidecar panel whose close button first asks the owning SidecarDialog for permission through
 * onClosingWindow.
 */
package veldaren.sidecar;

import javax.swing.JComponent;

class ClosableSidecarPanel
        extends SidecarPanel
{
    final SidecarDialog sidecarWindow;

    ClosableSidecarPanel(SidecarDialog window)
    {
        super();
        this.sidecarWindow = window;
    }

    @Override
    protected void closeWindow(JComponent button)
    {
        // When SidecarDialog.swapped is set, the permission check is skipped and the window is
        // disposed directly.
        if (!SidecarDialog.swapped) {
            if (!sidecarWindow.onClosingWindow()) return;
        }
        super.closeWindow(button);
    }
}
