/*
 * Paints a spinner as a trail of five translucent dots moving around a ring of 90 precomputed
 * positions. The ring geometry is fixed in the constructor from the panel's inner area. Becoming
 * displayable starts an AnimationTimer and losing displayability stops it, via hierarchy events.
 * Each tick calls advance, which steps the frame index, wrapping at dotCount, and repaints.
 */
package com.ib.chart.common;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Displays a rotating spinner.
 *
 * @depends - - - AnimationTimer
 */
public class SpinnerPanel extends JPanel implements HierarchyListener
{
    /**
     * Shared by all spinners; when true, AnimationTimer re-arms a one-shot timer each tick instead
     * of repeating.
     */
    private static boolean enabled = true;
    private AnimationTimer animator;

    private int centerX = 0;
    private int centerY = 0;
    private int radius = 0;
    private static final int DOT_SIZE = 10;

    private Rectangle innerArea = null;

    private int frame = 0;

    private int dotCount = 90;

    /**
     * Sized from dotCount when the field is set, so changing dotCount later does not resize it.
     */
    private Point dotPositions[] = new Point[dotCount];

    private Color dotColors[] = { Color.BLACK, new Color(50, 50, 50), new Color(100, 100, 100), new Color(150, 150, 150),
            new Color(200, 200, 200) };

    /**
     * Used as the first timer delay and added to every later wait computed in AnimationTimer.
     */
    int repaintInterval;


    /**
     * Constructs a 50x50 pixel spinner.
     */
    public SpinnerPanel()
    {
        this(50);
    }


    /**
     * Constructs a spinner of the given dimensions.
     *
     * @param size the dimensions
     */
    public SpinnerPanel(int size)
    {
        setSize(new Dimension(size, size));
        setPreferredSize(getSize());
        setForeground(Color.BLACK);
        setBorder(null);
        setBackground(null);
        setOpaque(false);

        addHierarchyListener(this);

        innerArea = SwingUtilities.calculateInnerArea(this, null);
        // With no border a 50 pixel panel gives radius (50 - 0 - 10) / 2 = 20 and center (20, 20),
        // so a dot drawn at up to x 40 with width 10 still fits.
        radius = (innerArea.width - innerArea.x - DOT_SIZE) / 2;
        centerX = innerArea.x + radius;
        centerY = innerArea.y + radius;

        for (int i = 0; i < dotCount; i++)
        {
            // Index i + 1 puts dot 0 at 4 degrees and dot 89 at 360 degrees, the rightmost point.
            dotPositions[i] = computeDotPoint(i + 1);
        }
        repaintInterval = UIManager.getInt("ProgressBar.repaintInterval") / 2;
    }


    /** @see javax.swing.JComponent#paintComponent(java.awt.Graphics) */
    @Override
    protected void paintComponent(Graphics g)
    {
        Graphics2D g2 = (Graphics2D)g;
        Composite origComposite = g2.getComposite();

        // All five dots share 20% opacity; the original composite is restored afterwards so later
        // painting on this Graphics is unaffected.
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.2f));

        int frm = frame;
        for (int i = 0, l = dotColors.length; i < l; i++)
        {
            // The head dot sits at the current frame and is the darkest; each following dot is
            // four positions back and lighter, e.g. frame 2 draws at 2, 88, 84, 80, 76.
            Point p = dotPositions[frm];
            g2.setColor(dotColors[i]);
            g2.fillOval(p.x, p.y, DOT_SIZE, DOT_SIZE);
            frm = previousFrame(frm);
        }

        g2.setComposite(origComposite);
    }

    private int previousFrame(int current)
    {
        int result = current - 4;
        if (result < 0)
        {
            result = dotCount + result;
        }
        return result;
    }

    private Point computeDotPoint(int i)
    {
        Point point = new Point();
        double srcX = (double)i;
        double frac = srcX / (dotCount);
        // Screen y grows downward, so rising indices move clockwise on screen.
        double rad = frac * 2 * Math.PI;
        double trgX = Math.cos(rad);
        double trgY = Math.sin(rad);

        // convert relative to unit circle to absolute by multiplying by the radius
        // & translating to the center of drawing area
        trgX = radius * trgX; // (relative to unit sphere)
        trgX += centerX;

        trgY = radius * trgY; // (relative to unit sphere)
        trgY += centerY;
        
        point.x = (int)Math.round(trgX);
        point.y = (int)Math.round(trgY);

        return point;
    }

    protected void advance()
    {
        int next = frame + 1;
        // Frame 89 wraps back to 0.
        if (next >= dotCount)
        {
            setFrame(0);
            return;
        }
        setFrame(next);
    }

    protected void setFrame(int value)
    {
        // Skips the repaint when the frame is unchanged.
        if (frame == value)
        {
            return;
        }
        frame = value;
        repaint();
    }

    protected void startAnimation()
    {
        if (animator == null)
        {
            animator = new AnimationTimer(this);
        }
        animator.restart(repaintInterval);
    }

    protected void stopAnimation()
    {
        if (animator == null)
        {
            return;
        }
        animator.stopTimer();
    }

    public void hierarchyChanged(HierarchyEvent event)
    {
        // Other hierarchy changes, such as a parent change, do not touch the animation.
        if ((event.getChangeFlags() & HierarchyEvent.DISPLAYABILITY_CHANGED) == 0)
        {
            return;
        }
        if (isDisplayable())
        {
            startAnimation();
        }
        else
        {
            stopAnimation();
        }
    }

    static boolean isAnimationEnabled()
    {
        return enabled;
    }
}
