package veldaren.sidecar;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

import feature.spreadbuilder.ui.SpreadSidecar;

import obtator.trader.common.Disposable;

/**
 * {@code ComponentSidecarStrategy} is a {@link SpreadSidecar} implementation
 * that anchors the sidecar relative to a Swing {@link Component}.
 *
 * <p>
 * Positioning logic:
 * </p>
 * <ul>
 * <li>Tries bottom, right, left and top in that order</li>
 * <li>Takes the first side that fits inside the work area</li>
 * <li>Otherwise falls back to top or bottom</li>
 * </ul>
 */
public class ComponentSidecarStrategy extends SpreadSidecar implements Disposable {

    /**
     * Anchor component used to compute sidecar placement.
     */
    private final Component target;

    /**
     * Cached owner bounds, returned when the target component cannot be
     * located on screen.
     */
    private Rectangle bounds = new Rectangle();

    /**
     * Creates a new {@code ComponentSidecarStrategy}.
     *
     * @param owner  the owning {@link Window} used to host the sidecar
     * @param target the {@link Component} used as the positioning anchor
     */
    public ComponentSidecarStrategy(Window owner, Component target) {
        super(owner);
        this.target = target;
    }

    /**
     * Returns the cached bounds last used for owner calculations.
     *
     * @return the current cached owner bounds
     */
    protected Rectangle getBounds2() {
        return bounds;
    }

    /**
     * Returns no margin for this sidecar type.
     *
     * @param host the sidecar host
     * @return {@code 0}
     */
    @Override
    public int getMargin(SidecarDialog host) {
        return 0;
    }

    /**
     * Updates the cached owner bounds.
     *
     * @param bounds the bounds to retain
     */
    protected void setBounds(Rectangle bounds) {
        this.bounds = bounds;
    }

    /**
     * Order of preference for defaultLocation, which returns the first side that fits. Reordering
     * this array changes which side wins. A new array is built on each call.
     */
    @Override
    protected SidecarSideLocation[] getSideLocations() {
        return new SidecarSideLocation[] {
                SidecarSideLocation.BOTTOM,
                SidecarSideLocation.RIGHT,
                SidecarSideLocation.LEFT,
                SidecarSideLocation.TOP
        };
    }

    /**
     * Computes the owner bounds based on the current anchor component position.
     *
     * <p>
     * If the anchor component cannot be resolved on screen, the cached bounds are
     * returned instead.
     * </p>
     *
     * @return the updated owner bounds in screen coordinates
     */
    @Override
    public Rectangle getOwnerBounds() {
        // getLocationOnScreen throws when the target is not showing, and a null target also
        // throws. Either way the catch keeps the previous bounds, so callers get the last known
        // geometry instead of an exception.
        try {
            Point loc = target.getLocationOnScreen();
            // Component.getBounds returns a new Rectangle, so moving it to screen coordinates does
            // not move the component.
            Rectangle b = target.getBounds();
            b.setLocation(loc);
            bounds = b;
        } catch (Exception ignored) {
        }
        return bounds;
    }

    /**
     * Chooses the best {@link SidecarSideLocation} for the sidecar based on
     * available screen space and the requested dimensions.
     *
     * <p>
     * Selection order:
     * 
     * <ol>
     * <li>Bottom</li>
     * <li>Right</li>
     * <li>Left</li>
     * <li>Top</li>
     * </ol>
     *
     * @param host the sidecar being positioned
     * @return the selected side location
     */
    @Override
    protected SidecarSideLocation defaultLocation(SidecarDialog host) {
        Rectangle anchor = getAnchorRect();
        Rectangle work = getWorkArea();
        Dimension panel = getPanelSize(host);

        int pointer = getPointerHeight();

        // Each side has its own test, and every test is strict, so an exact fit is rejected.
        for (SidecarSideLocation sd : getSideLocations()) {
            if (sd == SidecarSideLocation.BOTTOM) {
                // Only total sizes are compared with the work-area height. For example, pointer 10
                // + anchor 40 + panel 300 = 350 fits a work area 351 or more pixels high.
                int required = pointer + anchor.height + panel.height;
                if (required < work.height) {
                    return sd;
                }
            }

            if (sd == SidecarSideLocation.RIGHT) {
                int required = pointer + anchor.width + panel.width;
                if (required < work.width) {
                    return sd;
                }
            }

            if (sd == SidecarSideLocation.LEFT) {
                // Left edge the panel would have, with 10 extra pixels. For example, anchor.x 400
                // - pointer 10 - panel 300 - 10 = 80, which fits when work.x is below 80.
                int x = anchor.x - pointer - panel.width - 10;
                if (x > work.x) {
                    return sd;
                }
            }

            if (sd == SidecarSideLocation.TOP) {
                // The panel's top edge must stay below the top of the work area.
                if (anchor.y - panel.height - pointer > work.y) {
                    return sd;
                }
            }
        }

        // No side fitted. TOP is chosen when the anchor starts within its own height of
        // work.height. With work height 1000 and anchor height 40, any y above 960 gives TOP.
        return (anchor.y > work.height - anchor.height)
                ? SidecarSideLocation.TOP
                : SidecarSideLocation.BOTTOM;
    }

    /**
     * Computes the anchor offset within the sidecar used for pointer alignment.
     */
    private int getAnchorOffset(SidecarDialog host) {
        // Offset of the anchor centre from the sidecar's clamped origin, less 23. For example, b.x
        // 500, width 100 and sp.x 400 give 500 - 400 - 23 + 50 = 127. It is bounded to 0..half the
        // width for TOP/BOTTOM and to 0..the full height for LEFT/RIGHT.
        final Point sp = clampToScreen(host, getSidecar().initialPoint(host));
        final Rectangle b = getSidecar().getOwnerBounds();
        final Dimension sd = getSidecar().getSize(host);
        SidecarSideLocation side = getSidecar().chooseLocation(host);

        switch (side) {
        case TOP:
        case BOTTOM:
            return Math.max(
                    0,
                    Math.min(b.x - sp.x - 23 + (b.width / 2), sd.width / 2));
        case LEFT:
        case RIGHT:
            return Math.max(
                    0,
                    Math.min(b.y - sp.y - 23 + (b.height / 2), sd.height));
        }

        // Reached only for a side not handled by the cases above.
        return 0;
    }

    /**
     * Returns the anchor offset clamped to stay 60 pixels away from the
     * sidecar's edges.
     */
    @Override
    public int getPanelHeight(SidecarDialog host) {
        int offset = getAnchorOffset(host);
        Dimension size = getSidecar().getSize(host);

        SidecarSideLocation side = host.getSide();
        switch (side) {
        case TOP:
        case BOTTOM:
            // Keeps the offset at least 60 pixels from each edge. A width of 400 allows 60..340.
            // Below a width of 120 the lower bound wins and 60 is returned.
            return Math.max(60, Math.min(offset, size.width - 60));
        case LEFT:
        case RIGHT:
            return Math.max(60, Math.min(offset, size.height - 60));
        default:
            return offset;
        }
    }

    /**
     * Shifts the sidecar position by the part of the anchor offset that was
     * clamped away.
     */
    @Override
    public Point adjustPoint(SidecarDialog host, Point p) {
        int height = getPanelHeight(host);
        int offset = getAnchorOffset(host);
        SidecarSideLocation side = host.getSide();

        switch (side) {
        case LEFT:
        case RIGHT:
            // Only an offset cut by the upper clamp moves the point. An offset raised to 60 by the
            // lower clamp leaves it unchanged. For example, offset 380 clamped to 340 shifts p by
            // 40.
            if (offset > height) {
                p.y += (offset - height);
            }
            break;
        case TOP:
        case BOTTOM:
            if (offset > height) {
                p.x += (offset - height);
            }
            break;
        }

        return p;
    }

    /**
     * Computes the anchor point for a given side location.
     */
    @Override
    public Point pointFor(SidecarDialog host, SidecarSideLocation side) {
        Rectangle anchor = getAnchorRect();
        Dimension gap = getSidecar().sizeFor(host, side);

        // For example, anchor x 100, width 200 and gap width 80 give cx = 150 - 40 = 110.
        int cx = (anchor.x + anchor.width) / 2 - gap.width / 2;
        int cy = (anchor.y + anchor.height) / 2 - gap.height / 2;

        switch (side) {
        case TOP:
            return clampPoint(new Point(cx, anchor.y - gap.height), gap);
        case BOTTOM:
            // BOTTOM uses anchor.height alone as y, and RIGHT below uses anchor.width alone as x.
            return clampPoint(new Point(cx, anchor.height), gap);
        case RIGHT:
        // Any side not listed is placed like RIGHT.
        default:
            return clampPoint(new Point(anchor.width, cy), gap);
        case LEFT:
            return clampPoint(new Point(anchor.x - gap.width, cy), gap);
        }
    }

    /**
     * Performs cleanup when the strategy is detached.
     */
    @Override
    public void destroy() {
    }
}
