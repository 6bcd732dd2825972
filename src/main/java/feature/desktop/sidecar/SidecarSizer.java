/*
 * Sizes a sidecar from its content panel's preferred size, shortened by three pixels in height.
 * Example: a content panel preferring 300 by 200 gives 300 by 197.
 */
package feature.desktop.sidecar;

import feature.spreadbuilder.ui.SpreadSidecar;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Window;

import veldaren.sidecar.SidecarDialog;

/**
 * 可以自主调整sidecar的尺寸
 */
public class SidecarSizer extends SpreadSidecar {
    public SidecarSizer(Window window) {
        super(window);
    }

    @Override
    public Dimension getPreferredSize2(SidecarDialog sidecar) {
        Container panelContainer =  sidecar.getContentPanel();
        Dimension dim = panelContainer.getPreferredSize();
        final int diff = -3;
        dim.height += diff;

        return dim;
    }
}
