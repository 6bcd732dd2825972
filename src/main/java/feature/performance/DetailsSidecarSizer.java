/*
 * Sizes the sidecar dialog from its content panel's preferred size, trimmed by 3 pixels in height.
 * The window and row anchor go to the table strategy base.
 */
package feature.performance;

import java.awt.Dimension;
import java.awt.Window;

import veldaren.sidecar.SidecarDialog;
import veldaren.sidecar.SidecarRowAnchor;
import veldaren.sidecar.TableSidecarStrategy;

class DetailsSidecarSizer extends TableSidecarStrategy {

    final SelectionPerformanceSource owner;

    DetailsSidecarSizer(final SelectionPerformanceSource owner,
                        final Window window,
                        final SidecarRowAnchor anchor) {
        super(window,
              anchor);
        this.owner = owner;
    }

    @Override
    public Dimension getPreferredSize2(SidecarDialog container) {
        Dimension prefSize = container.getContentPanel()
                                      .getPreferredSize();
        // Example: a content preference of 300 by 200 yields 300 by 197; the width passes through
        // unchanged.
        prefSize.height = prefSize.height - 3;

        return prefSize;
    }
}
