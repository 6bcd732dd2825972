package veldaren.sidecar;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

/**
 * Controls how sidecar is presented.
 */
public interface SidecarPlacement
{
    /**
     * Pixels kept between a sidecar and a screen edge. DefaultSidecarPlacement writes 10 as a
     * literal, so keep the two in step.
     */
    int EDGE_MARGIN = 10;

    /**
     * @param sidecar
     * @param side
     * @return where to display sidecar based on other sidecar settings
     */
    Point pointFor(SidecarDialog sidecar, SidecarSideLocation side);

    /**
     * @param sidecar
     * @param side
     * @return size of sidecar based on other sidecar settings
     */
    Dimension sizeFor(SidecarDialog sidecar, SidecarSideLocation side);

    /**
     * Choose a sidecar location for this sidecar
     * @param sidecar sidecar to choose a location for
     * @return the location the sidecar should go in
     */
    SidecarSideLocation chooseLocation(SidecarDialog sidecar);

    /**
     * @param sidecar the sidecar dialog
     * @return the side the sidecar sits on now
     */
    default SidecarSideLocation getLocation(SidecarDialog sidecar)
    {
        return sidecar.getSide();
    }

    /**
     * Compute the initial point of the sidecar before it has been shown.
     *
     * @param sidecar the sidecar dialog
     * @return the point at which this sidecar should be initially placed
     */
    Point initialPoint(SidecarDialog sidecar);

    /**
     * @return width of the sidecar panel
     * @see SidecarPanel
     */
    int getPanelWidth();

    /**
     * @param sidecar to use
     * @return height of the sidecar panel
     * @see SidecarPanel
     */
    int getPanelHeight(SidecarDialog sidecar);

    /**
     * @return height of the pointer that points back to the owner window
     */
    int getPointerHeight();

    /**
     * @return display mode
     * @see SidecarDisplayMode
     * @see SidecarDialog#getDisplayMode()
     * @see #getPointerHeight()
     */
    SidecarDisplayMode getDisplayMode();

    /**
     * Keeps the sidecar within the bounds of the owner's monitor.
     *
     * @param sidecar the sidecar dialog
     * @param current current point of a sidecar
     * @return point that should be used
     */
    Point clampToScreen(SidecarDialog sidecar, Point current);

    /**
     * @return speed of the window fade animation
     */
    WindowFadeAnimationSpeed getAnimationSpeed();

    /**
     * Hook for adjusting a point after it has been computed; DefaultSidecarPlacement returns the
     * point unchanged.
     */
    Point adjustPoint(SidecarDialog sidecar, Point current);

    /** The width of the pointer where it meets the body: as wide as it is long. */
    default int getPointerBase()
    {
        return getPointerHeight();
    }

    /**
     * Where along its edge the pointer meets the sidecar, in the sidecar's coordinates: level with
     * the middle of the owner window, kept within the edge.
     */
    default int getPointerPosition(SidecarDialog sidecar)
    {
        Rectangle self = sidecar.getBounds();
        Window owner = sidecar.getOwnerWindow();
        Rectangle target = owner != null ? owner.getBounds() : self;
        int base = getPointerBase();
        SidecarSideLocation side = sidecar.getSide();
        if (side == SidecarSideLocation.LEFT || side == SidecarSideLocation.RIGHT)
        {
            int y = target.y + target.height / 2 - self.y;
            return Math.max(base, Math.min(self.height - base, y));
        }
        int x = target.x + target.width / 2 - self.x;
        return Math.max(0, Math.min(self.width - base, x));
    }
}
