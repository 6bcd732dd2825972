package veldaren.attention;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.JPanel;
import javax.swing.JWindow;

import feature.selector.menu.MenuCallback;

import jutils.thread.Animator;

/**
 * A frame that flies over the screen, from its start bounds to the component that wants the
 * user's attention (the target). Subclasses move it on each step of the animation
 * ({@link #onProgress(double)}) and decide what happens at the end ({@link #onAnimationEnd()}),
 * where they tell the callback.
 */
public abstract class AttentionAnimation extends Animator<Component> {

    private static final Color DEFAULT_COLOR = new Color(0xFF9900);
    private static final int FRAME_WIDTH = 3;

    private final JWindow window;
    private final Rectangle startBounds;
    private final MenuCallback callback;
    private Color highlightColor = DEFAULT_COLOR;
    private boolean destroyed;

    /**
     * @param owner the window the frame belongs to
     * @param content the component the frame flies to; may be null when a subclass gives the
     *        target bounds itself
     * @param startBounds the screen bounds the frame starts from
     * @param callback told when the animation is over
     */
    protected AttentionAnimation(Window owner, Component content, Rectangle startBounds, MenuCallback callback) {
        super(content);
        this.startBounds = new Rectangle(startBounds);
        this.callback = callback;
        window = new JWindow(owner);
        window.setFocusableWindowState(false);
        JPanel frame = new FramePanel();
        if (isTranslucencySupported()) {
            window.setBackground(new Color(0, 0, 0, 0));
            frame.setOpaque(false);
        }
        window.setContentPane(frame);
    }

    private static boolean isTranslucencySupported() {
        GraphicsDevice device = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
        return device.isWindowTranslucencySupported(GraphicsDevice.WindowTranslucency.PERPIXEL_TRANSLUCENT);
    }

    /** Moves the frame for the progress of the animation, from 0 (start) to 1 (target). */
    protected abstract void onProgress(double alpha);

    /** The animation reached the target. */
    protected abstract void onAnimationEnd();

    @Override
    protected final void step(double progress) {
        if (!destroyed && getTarget() != null && !getTarget().isShowing()) {
            // a target hidden while the frame flies has no bounds to fly to: the frame goes
            destroy();
        } else if (!destroyed) {
            onProgress(progress);
        }
    }

    @Override
    protected void onFinish() {
        if (!destroyed) {
            onAnimationEnd();
        }
    }

    /** Shows the frame at its start bounds and runs the animation. */
    @Override
    public void start() {
        if (destroyed) {
            return;
        }
        applyBounds(startBounds);
        setShown(true);
        super.start();
    }

    protected Rectangle getStartBounds() {
        return new Rectangle(startBounds);
    }

    protected MenuCallback getCallback() {
        return callback;
    }

    /** Puts the frame at the screen bounds. */
    protected void applyBounds(Rectangle bounds) {
        window.setBounds(bounds);
    }

    protected void setShown(boolean shown) {
        window.setVisible(shown);
    }

    /** The colour the frame is drawn in. */
    public void setHighlightColor(Color color) {
        highlightColor = color;
        window.repaint();
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /** Stops the animation and disposes the frame; the animation cannot run again. */
    public void destroy() {
        destroyed = true;
        stop();
        window.dispose();
    }

    /** Draws the frame's outline in the highlight colour. */
    private final class FramePanel extends JPanel {

        @Override
        protected void paintComponent(Graphics g) {
            super.paintComponent(g);
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setColor(highlightColor);
            g2.setStroke(new BasicStroke(FRAME_WIDTH));
            g2.drawRect(FRAME_WIDTH / 2, FRAME_WIDTH / 2, getWidth() - FRAME_WIDTH, getHeight() - FRAME_WIDTH);
            g2.dispose();
        }
    }
}
