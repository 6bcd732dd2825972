/*
 * Forwards resize, move and show events for the watched component to one SidecarPositioner's
 * realignSidecars. There is no filtering or coalescing; hidden events fall through to
 * ComponentAdapter's empty default.
 */
package veldaren.sidecar;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Realigns sidecar panels when the component is resized, moved or shown.
 */
class SidecarBoundsListener
        extends ComponentAdapter
{
    final SidecarPositioner owner;

    SidecarBoundsListener(SidecarPositioner owner)
    {
        this.owner = owner;
    }

    @Override
    public void componentResized(ComponentEvent e)
    {
        owner.realignSidecars();
    }

    @Override
    public void componentMoved(ComponentEvent e)
    {
        owner.realignSidecars();
    }

    @Override
    public void componentShown(ComponentEvent e)
    {
        owner.realignSidecars();
    }
}
