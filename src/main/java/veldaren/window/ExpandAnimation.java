package veldaren.window;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Unrolls a popup window from its edge to its full height, or rolls it back in and disposes it.
 */
public class ExpandAnimation implements ActionListener {

    private static final int STEPS = 8;
    private static final int STEP_MILLIS = 20;

    private PopupWindow window;
    private final ExpandDirection direction;
    private final Timer timer = new Timer(STEP_MILLIS, this);
    /** The window's full bounds; the fixed edge is taken from them. */
    private Rectangle full;
    private int step;
    private boolean expanding;

    private ExpandAnimation(PopupWindow window, ExpandDirection direction) {
        this.window = window;
        this.direction = direction;
    }

    public static ExpandAnimation create(PopupWindow window, ExpandDirection direction) {
        return new ExpandAnimation(window, direction);
    }

    /** Windows can be resized step by step only on a real display. */
    public static boolean isSupported(PopupWindow window) {
        return window != null && !GraphicsEnvironment.isHeadless();
    }

    /** Shows the window, growing from its fixed edge. */
    public void expand() {
        Dimension size = window.getSize();
        int y = direction == ExpandDirection.UP ? window.getY() - size.height : window.getY();
        full = new Rectangle(window.getX(), y, size.width, size.height);
        expanding = true;
        step = 0;
        apply();
        window.setVisible(true);
        timer.start();
    }

    /** Rolls the shown window in, then disposes it. */
    public void collapse() {
        full = window.getBounds();
        expanding = false;
        step = STEPS;
        timer.start();
    }

    public void actionPerformed(ActionEvent e) {
        step += expanding ? 1 : -1;
        if (window == null) {
            timer.stop();
            return;
        }
        apply();
        if (expanding && step >= STEPS) {
            timer.stop();
        } else if (!expanding && step <= 0) {
            timer.stop();
            window.dispose();
        }
    }

    private void apply() {
        int h = Math.max(1, full.height * Math.max(step, 0) / STEPS);
        int y = direction == ExpandDirection.UP ? full.y + full.height - h : full.y;
        window.setBounds(full.x, y, full.width, h);
    }

    public void stop() {
        timer.stop();
    }

    public void destroy() {
        timer.stop();
        window = null;
    }
}
