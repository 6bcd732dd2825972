/*
 * Narrower variant of SidecarBoundsListener: only resize events trigger realignSidecars, while
 * moves and visibility changes are ignored.
 */
package veldaren.sidecar;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Realigns sidecar panels when the component is resized.
 */
class SidecarResizeListener
        extends ComponentAdapter
{
    final SidecarPositioner owner;

    SidecarResizeListener(SidecarPositioner owner)
    {
        this.owner = owner;
    }

    @Override
    public void componentResized(ComponentEvent e)
    {
        owner.realignSidecars();
    }
}
