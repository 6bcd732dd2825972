package veldaren.sidecar;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;

/**
 * Side of its anchor on which a sidecar stands. The pointer sits on the sidecar's opposite edge:
 * a sidecar on the RIGHT points left, one at the BOTTOM points up.
 */
public enum SidecarSideLocation {
    TOP,
    BOTTOM,
    LEFT,
    RIGHT;

    public SidecarSideLocation oppositeLocation() {
        switch (this) {
            case TOP:
                return BOTTOM;
            case BOTTOM:
                return TOP;
            case LEFT:
                return RIGHT;
            default:
                return LEFT;
        }
    }

    /**
     * The pointer triangle of a sidecar panel on this side: row 0 holds the x and row 1 the y
     * coordinates of its three points, the middle one being the tip.
     *
     * @param c the panel; its far edge holds the tip of a LEFT or TOP pointer
     * @param panelHeight height of the panel body
     * @param pointerHeight length of the pointer
     * @param panelWidth width of the panel body
     */
    public int[][] pointer(Component c, int panelHeight, int pointerHeight, int panelWidth) {
        int midX = panelWidth / 2;
        int midY = panelHeight / 2;
        switch (this) {
            case RIGHT:
                return new int[][] {{pointerHeight, 0, pointerHeight},
                        {midY - pointerHeight, midY, midY + pointerHeight}};
            case LEFT: {
                int tip = Math.max(c.getWidth(), panelWidth + pointerHeight) - 1;
                return new int[][] {{tip - pointerHeight, tip, tip - pointerHeight},
                        {midY - pointerHeight, midY, midY + pointerHeight}};
            }
            case BOTTOM:
                return new int[][] {{midX - pointerHeight, midX, midX + pointerHeight},
                        {pointerHeight, 0, pointerHeight}};
            default: {
                int tip = Math.max(c.getHeight(), panelHeight + pointerHeight) - 1;
                return new int[][] {{midX - pointerHeight, midX, midX + pointerHeight},
                        {tip - pointerHeight, tip, tip - pointerHeight}};
            }
        }
    }

    /** Paints the pointer of the dialog, which stands on this side, in the dialog's frame color. */
    public void printPointer(Graphics2D g, SidecarRootPane pane, SidecarDialog dialog) {
        Color old = g.getColor();
        g.setColor(dialog.getFrameColor());
        g.fillPolygon(pane.getPointerPolygon(dialog));
        g.setColor(old);
    }
}
