package veldaren.sidecar;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;

/**
 * Defines the layout and positioning contract for a {@code SidecarDialog}.
 *
 * <p>
 * In addition to inheriting placement behavior via {@link SidecarPlacement},
 * this interface exposes geometry and layout operations to:
 * </p>
 * <ul>
 * <li>Determine the visible bounds</li>
 * <li>Resolve the owner bounds</li>
 * <li>Attach the sidecar to a parent container and content panel</li>
 * <li>Compute sizes for the sidecar</li>
 * </ul>
 */
public interface SidecarLayout extends SidecarPlacement {

    /**
     * Returns the size of the sidecar for the given dialog.
     *
     * @param dlg the associated {@code SidecarDialog}
     * @return the size of the sidecar
     */
    Dimension getSize(SidecarDialog dlg);

    /**
     * Attaches the sidecar to its parent container and associates it with the
     * provided content panel.
     *
     * @param dlg         the {@code SidecarDialog} being attached
     * @param parent      the parent container hosting the sidecar
     * @param contentpane the panel containing the sidecar's visual content
     */
    void attach(SidecarDialog dlg, Container parent, SidecarPanel contentpane);

    /**
     * Returns the owner bounds used as the reference for sidecar placement.
     *
     * @return the owner bounds
     */
    Rectangle getOwnerBounds();

    /**
     * Returns the visible bounds used for placement decisions.
     *
     * @return the visible rectangle available for layout calculations
     */
    Rectangle getVisibleBounds();

    /**
     * Returns the preferred size of the sidecar for a given host.
     *
     * @param host the associated {@code SidecarDialog}
     * @return the preferred size of the sidecar
     */
    Dimension getPreferredSize2(SidecarDialog host);

    /** Lays the attached sidecar out again after its content or anchor changed. */
    default void update() {
    }
}
