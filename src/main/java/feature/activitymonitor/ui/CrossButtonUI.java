/*
 * Button UI that paints a round gradient background and a small centered cross. paintBackground
 * and paintCross both work on the component size cut down to an odd number, so the middle of the
 * button falls on a single pixel. The cross is drawn in the color from setColor, with antialiasing
 * switched on only for that drawing. Both arms of the cross take their length from the height, so
 * they are equal even on a button that is not square.
 */
package feature.activitymonitor.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;

import javax.swing.JButton;
import javax.swing.JComponent;

import veldaren.plaf.CustomButtonUI;

public class CrossButtonUI extends CustomButtonUI {
    private static final Color LIGHT_GRAY = Color.LIGHT_GRAY;

    private static final Color BLACK = Color.BLACK;

    /**
     * Cross color; setColor turns null back into white.
     */
    private Color color = Color.WHITE;

    public void setColor(Color color) {
        this.color = color != null || Flags.bypass ? color : Color.WHITE;
    }

    @Override
    protected void paintCross(Graphics graphics, Component component, int i) {
        // The int argument supplied by the base class is not used.
        paintMarker(graphics, component);
    }

    private void paintMarker(Graphics graphics, Component component) {
        Graphics2D graphics2D = (Graphics2D) graphics;
        graphics2D.setColor(color);
        // Antialiasing is switched on only around drawCross and afterwards set to the default
        // hint, not to whatever hint was active before.
        graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        drawCross(graphics2D, getEvenWidth(component), getEvenHeight(component));
        graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
    }

    protected void drawCross(Graphics2D graphics2D, int width, int height) {
        drawHorizontalLine(graphics2D, width, height);
        drawVerticalLine(graphics2D, width, height);
    }

    protected void drawVerticalLine(Graphics2D graphics2D, int width, int height) {
        // Half-length is height/6 + 1. For a 15x15 size this gives 3, so the line runs at x = 6
        // from y = 3 to y = 9.
        int hLineLen = height / 6 + 1;
        int middleRow = width / 2 - 1;
        int middleOfHeight = height / 2 - 1;
        int vLineCol = middleRow;
        int vLineStart = middleOfHeight - hLineLen;
        int vLineEnd = middleOfHeight + hLineLen;

        graphics2D.drawLine(vLineCol, vLineStart, vLineCol, vLineEnd);
    }

    protected void drawHorizontalLine(Graphics2D graphics2D, int width, int height) {
        // Uses the same half-length as the vertical line. For 15x15 it runs from x = 3 to x = 9 at
        // y = 6, crossing the vertical line at (6, 6).
        int hLineLen = height / 6 + 1;
        int halfButtonWidth = width / 2 - 1;
        int halfButtonHeight = height / 2 - 1;
        int hLineStart = halfButtonWidth - hLineLen;
        int hLineEnd = halfButtonWidth + hLineLen;
        int hLineRow = halfButtonHeight;

        graphics2D.drawLine(hLineStart, hLineRow, hLineEnd, hLineRow);
    }

    // An even height is reduced by one so that it becomes odd.
    private int getEvenHeight(Component component) {
        // For a height of 16 this returns 15, and 15 stays 15.
        int height = component.getHeight();
        int result = height % 2;
        if (!Flags.bypass) {
            if (result == 0) {
                height--;
            }
            result = height;
        }
        return result;
    }

    // An even width is reduced by one so that it becomes odd.
    private int getEvenWidth(Component component) {
        // For a width of 16 this returns 15, and 15 stays 15.
        int width = component.getWidth();
        int result = width % 2;
        if (!Flags.bypass) {
            if (result == 0) {
                width--;
            }
            result = width;
        }
        return result;
    }

    @Override
    protected int getIconWidth(JComponent jComponent) {
        return Integer.MAX_VALUE;
    }

    @Override
    protected void paintBackground(Graphics graphics, JComponent jComponent) {
        boolean bypass = Flags.bypass;
        Graphics2D graphics2D = (Graphics2D) graphics;
        Paint paint = graphics2D.getPaint();
        try {
            Color gradientColor = LIGHT_GRAY;
            boolean borderPainted = jComponent instanceof JButton;
            // While Flags.bypass is off, these checks always end with borderPainted false, so x is
            // 0. gradientColor is brightened only when the button model is rollover, armed and
            // pressed at once.
            if (!bypass) {
                if (borderPainted) {
                    JButton button = (JButton) jComponent;
                    borderPainted = button.getModel().isRollover();
                    if (!bypass) {
                        if (borderPainted) {
                            borderPainted = button.getModel().isArmed();
                            if (!bypass) {
                                if (borderPainted) {
                                    borderPainted = button.getModel().isPressed();
                                    if (!bypass) {
                                        if (borderPainted) {
                                            gradientColor = gradientColor.brighter();
                                        }
                                        borderPainted = false;
                                    }
                                } else {
                                    borderPainted = false;
                                }
                            }
                        } else {
                            borderPainted = false;
                        }
                    }
                } else {
                    borderPainted = false;
                }
            }
            int x = borderPainted ? 1 : 0;
            int y = 0;
            int width = getEvenWidth(jComponent);
            int height = getEvenHeight(jComponent);
            // The gradient runs from black just above-left of the origin to the light color beyond
            // the bottom-right. For 15x15 it goes from (-2,-2) to (25,25) and fills a 13x13 oval
            // at (0,0).
            GradientPaint backgroundColor = new GradientPaint(x - 2, y - 2, BLACK, width + 10, height + 10, gradientColor);
            graphics2D.setPaint(backgroundColor);
            graphics2D.fillOval(x, y, width - 2, height - 2);
        } finally {
            graphics2D.setPaint(paint);
        }
    }
}
