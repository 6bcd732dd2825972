/*
 * BorderLayout for the sidecar root pane that files components added with a null constraint into
 * the center.
 */
package veldaren.sidecar;

import java.awt.BorderLayout;
import java.awt.Component;

class SidecarBorderLayout
        extends BorderLayout
{
    final SidecarRootPane owner;

    SidecarBorderLayout(SidecarRootPane owner)
    {
        this.owner = owner;
    }

    @Override
    public void addLayoutComponent(Component comp, Object constraints)
    {
        // With swapped set, the component is never registered with the layout, so the layout gives
        // it no position.
        if (!SidecarDialog.swapped) {
            if (constraints == null) {
                constraints = "Center";
            }
            super.addLayoutComponent(comp, constraints);
        }
    }
}
