package veldaren;

import java.awt.Graphics;

/**
 * Paints the small drop-down arrow of combo-like controls in the current colour.
 */
public final class ArrowPainter {

    private ArrowPainter() {
    }

    /**
     * Fills a downward triangle whose base is the top edge of the width by height box at 0,0.
     */
    public static void drawDown(Graphics g, int width, int height) {
        int[] xs = { 0, width, width / 2 };
        int[] ys = { 0, 0, height };
        g.fillPolygon(xs, ys, 3);
    }

}
