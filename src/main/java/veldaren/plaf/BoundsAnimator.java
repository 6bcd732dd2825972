/*
 * Animates a component's bounds by snapping it to the start rectangle, then letting a Swing timer
 * move it one linear step every 15 ms until it reaches the target after eight steps.
 */
package veldaren.plaf;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Moves and resizes a component from one bounds to another in a few steps, so that the change
 * can be followed by the eye.
 */
public final class BoundsAnimator {

    private static final int STEPS = 8;
    private static final int STEP_MILLIS = 15;

    private BoundsAnimator() {
    }

    public static void animate(final Rectangle from, final Rectangle to, final Component c) {
        // Equal bounds start no timer and leave the component where it already is.
        if (from.equals(to)) {
            return;
        }
        c.setBounds(from);
        final Timer timer = new Timer(STEP_MILLIS, null);
        timer.addActionListener(new ActionListener() {
            private int step;

            @Override
            public void actionPerformed(ActionEvent e) {
                step++;
                // The fraction runs from 1/8 to 1, so the last step lands exactly on the target
                // bounds.
                double f = (double) step / STEPS;
                c.setBounds(mix(from.x, to.x, f), mix(from.y, to.y, f), mix(from.width, to.width, f),
                        mix(from.height, to.height, f));
                if (step >= STEPS) {
                    timer.stop();
                }
            }
        });
        timer.start();
    }

    private static int mix(int a, int b, double f) {
        // For example, from 0 to 100 at f = 3/8 gives 37.5, which rounds to 38.
        return (int) Math.round(a + (b - a) * f);
    }
}
