/*
 * Places a sidecar dialog beside its owner window, on the left or right, with its top about 30% of
 * the way down the owner minus 120 px. chooseLocation tries the override side, then
 * defaultLocation's pick, then every SidecarSideLocation. It checks them against the owner's
 * screen first and the whole desktop second. If none fits, it falls back to the side with the most
 * on-desktop area, and finally to LEFT. Geometry comes from dialog.getSidecarModel() pointFor and
 * sizeFor. getOwnerBounds substitutes the docked component's screen bounds when the owner is a
 * docked ActivatableWindow. Most branches also read the static SidecarDialog.swapped flag, which
 * changes the path taken when set.
 */
package veldaren.sidecar;

import feature.desktop.ActivatableWindow;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.SwingUtilities;

import trader.extendedentry.attached.ScreenUtils;
import trader.workspace.predefined.MonitorInfo;
import trader.workspace.predefined.MonitorManager;

public class DefaultSidecarPlacement
        implements SidecarPlacement
{
    /**
     * Same value as the literal returned by getPanelHeight and subtracted in pointFor.
     */
    private final static int PANEL_HEIGHT = 120;
    protected static final int PANEL_WIDTH = 46;
    protected static final int POINTER_HEIGHT = 23;
    /**
     * Read by getDisplayMode and getPointerHeight; the one-argument constructor derives it from
     * the owner.
     */
    private final SidecarDisplayMode displayMode;

    /**
     * Window the sidecar is placed next to
     */
    private final Window owner;

    protected Window getOwner() { return owner; }

    protected SidecarSideLocation[] getExcludedLocations() { return null; }


    public DefaultSidecarPlacement(SidecarDisplayMode mode, Window owner)
    {
        this.displayMode = mode;
        this.owner = owner;
    }

    public DefaultSidecarPlacement(Window owner)
    {
        this(SidecarDisplayMode.getDefaultMode(owner), owner);
    }

    /**
     * Final, so subclasses steer it only through defaultLocation, getOwnerBounds and the dialog's
     * sidecar model.
     */
    @Override
    public final SidecarSideLocation chooseLocation(SidecarDialog dialog)
    {
        boolean swapped = SidecarDialog.swapped;
        SidecarSideLocation result = dialog.getOverrideSide();
        if (!swapped) {
            // An explicit override side wins without any fit test and without touching
            // auto-locate.
            if (result != null) {
                return dialog.getOverrideSide();
            }
            result = defaultLocation(dialog);
        }
        SidecarSideLocation defaultSide = result;
        // Auto-locate stays true only when a fit is found on the owner's screen; the desktop pass
        // switches it off before testing.
        dialog.setAutoLocate(true);

        // optimal locations should be searched on the current screen and
        // then on every other screen
        Rectangle[] zones = new Rectangle[]{ScreenUtils.getScreenBounds(dialog.getOwnerWindow()),
                                            ScreenUtils.getDesktopBounds()};
        for (int zonesIndex = 0; zonesIndex < zones.length; ++zonesIndex)
        {
            Rectangle rectangle = zones[zonesIndex];
            if (swapped) {
                break;
            }
            if (zonesIndex == 1) {
                dialog.setAutoLocate(false);
            }
            // Within each zone, the preferred side is tested before the scan in enum order. For
            // example, if RIGHT is preferred and fails on the owner's screen but LEFT fits there,
            // LEFT is returned before the desktop is ever tried.
            if (fitsWithin(dialog, rectangle, defaultSide)) {
                return defaultSide;
            }
            for (SidecarSideLocation location : SidecarSideLocation.values())
            {
                if (fitsWithin(dialog, rectangle, location)) {
                    return location;
                }
            }
        }

        // fall back to the option that has a higher coverage
        SidecarSideLocation result2 = null;
        // Picks the side with the largest overlap with the desktop. Strict > keeps the earlier
        // enum value on ties; e.g. overlaps of 2000 and 1500 px² pick the first. A side with no
        // overlap gets a zero-size intersection, so it never beats the starting area of 0.
        int area = 0;
        for (SidecarSideLocation s : SidecarSideLocation.values())
        {
            Point p = dialog.getSidecarModel().pointFor(dialog, s);
            Rectangle sidecarRect = new Rectangle(p, dialog.getSidecarModel().sizeFor(dialog, s));
            Rectangle intersection = SwingUtilities.computeIntersection(sidecarRect.x, sidecarRect.y, sidecarRect.width, sidecarRect.height, ScreenUtils.getDesktopBounds());
            // With swapped set, this returns on the first iteration, before any area is compared,
            // so the result is null.
            if (swapped) {
                return result2;
            }
            if (intersection.width * intersection.height > area)
            {
                area = intersection.width * intersection.height;
                result2 = s;
            }
        }
        if (result2 != null) return result2;

        // doesn't fit anywhere - just pick left side
        return SidecarSideLocation.LEFT;
    }

    @Override
    public Point adjustPoint(SidecarDialog dialog, Point p)
    {
        return p;
    }

    /**
     * Requires full containment; a rectangle that is only partly on the screen does not count as a
     * fit.
     */
    private boolean fitsWithin(SidecarDialog dialog, Rectangle screen, SidecarSideLocation side)
    {
        Point p = dialog.getSidecarModel().pointFor(dialog, side);
        Rectangle sidecarRect = new Rectangle(p, dialog.getSidecarModel().sizeFor(dialog, side));
        return screen.contains(sidecarRect);
    }

    /**
     * Converts margin into the x the sidecar would take on the left and compares it with the owner
     * monitor's left edge plus 10. For example, owner x 300, sidecar width 250, no pointer:
     * 300−250−20 = 30, which is at least 10, so the result is LEFT. With owner x 200 the value is
     * −70, so RIGHT is returned.
     */
    protected SidecarSideLocation defaultLocation(SidecarDialog sidecar)
    {
        boolean swapped = SidecarDialog.swapped;
        int margin = sidecar.getDisplayMode().displaySidecarPointer() ? 1 : 0;
        if (!swapped) {
            // Gap from the owner is 0 px when a pointer is drawn (it bridges the gap) and 20 px
            // when it is not.
            margin = margin != 0 ? 0 : 20;
        }
        Rectangle bnds = getOwnerBounds();
        margin = bnds.x - sidecar.getWidth() - margin;
        // A one-pixel strip over the left half of the owner's top edge selects the monitor, so the
        // owner's top-left area decides which screen applies.
        Rectangle half = new Rectangle(bnds);
        half.width = bnds.width / 2;
        half.height = 1;
        MonitorInfo mi = MonitorManager.getInstance().getMonitorFor(half);
        int leftEdgeMin = mi.toRectangle().x;
        int rightEdgeMax = mi.toRectangle().x + mi.toRectangle().width;

        leftEdgeMin += 10;
        if (!swapped) {
            if (margin < leftEdgeMin) return SidecarSideLocation.RIGHT;
            margin = bnds.x + bnds.width + sidecar.getBounds().width + 10;
            leftEdgeMin = rightEdgeMax;
        }
        if (margin > leftEdgeMin) {
            return SidecarSideLocation.LEFT;
        }
        return SidecarSideLocation.LEFT;
    }

    /**
     * When swapped is set, the plain window bounds are returned even for a docked window.
     */
    public Rectangle getOwnerBounds()
    {
        boolean swapped = SidecarDialog.swapped;
        Window w = this.owner;
        if (!swapped) {
            if (w instanceof ActivatableWindow) {
                ActivatableWindow aw = (ActivatableWindow)this.owner;
                w = aw;
                if (!swapped) {
                    if (((ActivatableWindow)w).isDocked()) {
                        Rectangle bounds = aw.getDockedComponent().getBounds();
                        Point location = aw.getDockedComponent().getLocation();
                        // getBounds is relative to the parent, so the location is converted to
                        // screen coordinates; without this the sidecar would be positioned against
                        // the parent's origin.
                        SwingUtilities.convertPointToScreen(location, aw.getDockedComponent().getParent());
                        bounds.setLocation(location);
                        return bounds;
                    }
                    w = this.owner;
                }
            }
        }
        return w.getBounds();
    }

    @Override
    public Dimension sizeFor(SidecarDialog sidecar, SidecarSideLocation side)
    {
        return sidecar.getSize();
    }

    /**
     * Right side: x = owner right edge + margin. Left side: x = owner x − sidecar width − margin.
     * y = owner y + 0.3 × height − 120, but never higher than owner y + 10. For example, owner y
     * 100 and height 600 gives 160; height 200 gives 40, which is raised to 110. With swapped set,
     * margin is the raw 0/1 flag and x is always on the right.
     */
    @Override
    public Point pointFor(SidecarDialog sidecar, SidecarSideLocation side)
    {
        boolean swapped = SidecarDialog.swapped;
        Point result = new Point();
        int margin = sidecar.getDisplayMode().displaySidecarPointer() ? 1 : 0;
        if (!swapped) {
            margin = margin != 0 ? 0 : 20;
        }
        Rectangle bnds = getOwnerBounds();
        if (!swapped) {
            if (side != SidecarSideLocation.LEFT) {
                result.x = bnds.x + bnds.width + margin;
                result.y = (int) (bnds.y + bnds.height * 0.3 - 120.0);
                result.y = Math.max(result.y, bnds.y + 10);
                return result;
            }
            result.x = bnds.x - sidecar.getWidth() - margin;
        }
        if (swapped) {
            result.x = bnds.x + bnds.width + margin;
        }
        result.y = (int) (bnds.y + bnds.height * 0.3 - 120.0);
        result.y = Math.max(result.y, bnds.y + 10);
        return result;
    }

    /**
     * Uses this placement's own pointFor for the dialog's current side, not the dialog's sidecar
     * model.
     */
    @Override
    public Point initialPoint(SidecarDialog sidecar)
    {
        return pointFor(sidecar, sidecar.getSide());
    }

    /**
     * Mutates and returns the given Point. x stays 10 px inside both monitor edges, and the right
     * clamp is applied last, so it wins for a very wide sidecar. y is kept at least 10 px below
     * the top. When not swapped, the bottom keeps room for the content pane plus corner radius +
     * 6, and 10 more if always on top. For example, a 1080 px monitor, 300 px content and radius 8
     * give a maximum y of 766.
     */
    @Override
    public Point clampToScreen(SidecarDialog sidecar, Point p)
    {
        boolean swapped = SidecarDialog.swapped;
        Rectangle bnds = getOwnerBounds();
        Rectangle half = new Rectangle(bnds);
        half.width = bnds.width / 2;
        half.height = 1;
        MonitorInfo mi = MonitorManager.getInstance().getMonitorFor(half);
        Rectangle rect = sidecar.isAlwaysOnTop() ? mi.getBounds3() : mi.toRectangle();
        if (swapped) {
            rect = mi.toRectangle();
        }
        int leftEdgeMin = rect.x;
        int rightEdgeMax = rect.x + rect.width;
        p.x = Math.max(p.x, leftEdgeMin + 10);
        p.x = Math.min(p.x, rightEdgeMax - 10 - sidecar.getWidth());

        p.y = Math.max(p.y, rect.y + 10);
        int corner = sidecar.getCornerRadius() + 6;
        if (!swapped) {
            if (sidecar.isAlwaysOnTop()) {
                corner += 10;
            }
            p.y = Math.min(p.y, rect.y + rect.height - sidecar.getContentPane().getHeight() - corner);
        }
        return p;
    }

    @Override
    public int getPanelWidth()
    {
        return 46;
    }

    @Override
    public int getPanelHeight(SidecarDialog sidecar)
    {
        return 120;
    }

    /**
     * 23 px when the display mode draws a pointer, 0 otherwise; with swapped set, the raw 0/1 flag
     * is returned instead. The interface's getPointerBase reuses this value.
     */
    @Override
    public int getPointerHeight()
    {
        int adjust = this.getDisplayMode().displaySidecarPointer() ? 1 : 0;
        if (!SidecarDialog.swapped) {
            adjust = adjust != 0 ? 23 : 0;
        }
        return adjust;
    }

    @Override
    public SidecarDisplayMode getDisplayMode()
    {
        return this.displayMode;
    }

    @Override
    public WindowFadeAnimationSpeed getAnimationSpeed()
    {
        return WindowFadeAnimationSpeed.REGULAR;
    }
}
