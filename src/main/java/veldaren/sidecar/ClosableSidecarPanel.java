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
        boolean swapped = SidecarDialog.swapped;
        if (!swapped) {
            // onClosingWindow can veto the close: a false result keeps the window open.
            if (!sidecarWindow.onClosingWindow()) return;
        }
        super.closeWindow(button);
    }
}
