/*
 * Re-runs the positioner's two-sidecar arrangement on every window state change, whatever the new
 * state is.
 */
package veldaren.sidecar;

import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;

class WindowStateHandler implements WindowStateListener
{

    final SidecarPositioner owner;

    WindowStateHandler(SidecarPositioner owner)
    {
        this.owner = owner;
    }
    @Override
    public void windowStateChanged(WindowEvent e)
    {
        SidecarPositioner.applyArrangement(owner);
    }
}
