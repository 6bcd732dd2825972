package veldaren.sidecar;

import feature.desktop.ActivatableWindow;
import feature.spreadbuilder.ui.SpreadSidecar;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * {@code ComponentPointerSidecarStrategy} is a {@link SpreadSidecar}
 * implementation that anchors the sidecar relative to a Swing
 * {@link Component}, on a fixed {@link SidecarSideLocation} such as LEFT or
 * RIGHT.
 *
 * <p>
 * Supported locations (currently limited) include:
 * </p>
 * <ul>
 * <li>{@link SidecarSideLocation#LEFT}</li>
 * <li>{@link SidecarSideLocation#RIGHT}</li>
 * </ul>
 *
 * <p>
 * Attempting to configure unsupported locations will result in an
 * {@link IllegalArgumentException}.
 * </p>
 *
 * @see SidecarSideLocation
 */
public class ComponentPointerSidecarStrategy extends SpreadSidecar {

    /**
     * Fixed placement side relative to the anchor component.
     */
    private final SidecarSideLocation side;

    /**
     * Anchor component used to compute positioning.
     */
    private final Component anchor;

    /**
     * Creates a new pointer-based strategy anchored to a specific component and
     * side.
     *
     * @param w3   owner window
     * @param role anchor component
     * @param side fixed placement side (LEFT or RIGHT)
     *
     * @throws IllegalArgumentException if an unsupported side is provided
     */
    public ComponentPointerSidecarStrategy(Window w3, Component role,
            SidecarSideLocation side) {
        super(w3);
        this.side = side;
        this.anchor = role;

        // Only LEFT and RIGHT are accepted. A null side also fails these checks and throws.
        if (side == SidecarSideLocation.RIGHT) {
            // ok
        } else if (side == SidecarSideLocation.LEFT) {
            // ok
        } else {
            throw new IllegalArgumentException(
                    side + " location is not supported in ComponentPointerSidecarStrategy yet");
        }
    }

    /**
     * Returns a pixel-based margin used to align the sidecar vertically with the
     * anchor component when placed on the fixed side.
     *
     * @param top sidecar instance
     * @return vertical offset margin
     */
    @Override
    public int getMargin(SidecarDialog top) {
        // Uses the default margin whenever the chosen location is not the fixed side.
        if (getSidecar().chooseLocation(top) != side) {
            return super.getMargin(top);
        }

        // Centres the panel on the anchor. For example, anchor y 100, height 40 and panel width 60
        // give 100 + 20 - 30 = 90.
        return SwingUtilities.convertPoint(anchor, anchor.getLocation(),
                findAnchorComponent()).y + anchor.getHeight() / 2 - getPanelWidth() / 2;
    }

    /**
     * Computes the initial sidecar placement point based on the anchor component
     * and fixed side.
     *
     * <p>
     * Position calculation:
     * </p>
     * <ul>
     * <li>{@link SidecarSideLocation#RIGHT} - positioned immediately to the right
     * of the anchor</li>
     * <li>{@link SidecarSideLocation#LEFT} - positioned immediately to the left of
     * the anchor</li>
     * </ul>
     */
    @Override
    public Point initialPoint(SidecarDialog top) {
        // The default placement applies unless the chosen location is the fixed side.
        if (getSidecar().chooseLocation(top) != side) {
            return super.initialPoint(top);
        }

        Rectangle panelRect = getAnchorRect();
        SidecarSideLocation loc = getSidecar().chooseLocation(top);
        Dimension gap = getSidecar().getSize(top);

        /* anchor location relative to the reference component */
        Point parentLoc = SwingUtilities.convertPoint(anchor, anchor.getLocation(), findAnchorComponent());

        // Moves the anchor rectangle up by the anchor's offset within the reference component.
        panelRect.y -= parentLoc.y;

        switch (loc) {
        case RIGHT:
        default:
            // RIGHT, and any side not listed, uses the anchor width alone as x.
            return new Point(panelRect.width, panelRect.y);
        case LEFT:
            return new Point(panelRect.x - gap.width, panelRect.y);
        case TOP:
            return new Point(panelRect.x, panelRect.y - gap.height);
        case BOTTOM:
            return new Point(panelRect.x, panelRect.height);
        }
    }

    /**
     * Resolves the component used for coordinate conversion.
     *
     * <p>
     * If the owner window is an {@link ActivatableWindow}, its anchor component
     * is used when available.
     * </p>
     *
     * @return component for coordinate transformations
     */
    private Component findAnchorComponent() {
        // Falls back to the owner window when it is not an ActivatableWindow or has no anchor
        // component.
        Component tablePane = getOwner();

        if (tablePane instanceof ActivatableWindow) {
            tablePane = ((ActivatableWindow) getOwner()).getAnchorComponent();
            if (tablePane == null) {
                tablePane = getOwner();
            }
        }

        return tablePane;
    }
}
