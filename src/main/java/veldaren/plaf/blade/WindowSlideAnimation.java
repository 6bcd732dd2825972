/*
 * Slides a window by growing its height from zero to the height it had when the animation started,
 * and disposes the window at the end when isExpanded() is true.
 */
package veldaren.plaf.blade;

import javax.swing.JWindow;

import jutils.thread.ExpandableAnimation;

public class WindowSlideAnimation extends ExpandableAnimation<JWindow> {

    private boolean animateSize;

    private int windowHeight;
    private int targetY;

    public WindowSlideAnimation(JWindow window, boolean animateSize) {

        super(window, 35, 10);
        this.animateSize = animateSize;
    }

    @Override
    protected void step(double percent) {

        // With animateSize set, the top moves up as the height grows so the edge at targetY stays
        // put: height 200 at percent 0.25 gives 50, with the top at targetY minus 50.
        double size = windowHeight * percent;

        getTarget().setSize(getTarget().getWidth(), (int) size);

        if (!animateSize) {
            return;
        }

        getTarget().setSize(getTarget().getWidth(), (int) size);

        getTarget().setLocation(getTarget().getLocation().x, targetY - (int) size);
    }

    @Override
    protected void onStart() {

        windowHeight = (int) getTarget().getSize().getHeight();

        // Reference edge from which the window top is moved while the height changes.
        if (isExpanded()) {
            targetY = getTarget().getLocation().y + windowHeight;
        } else {
            targetY = getTarget().getLocation().y;
        }

        getTarget().setSize(getTarget().getWidth(), 0);
        getTarget().setVisible(true);
    }

    @Override
    protected void onFinish() {

        if (isExpanded()) {
            getTarget().dispose();
        }
    }
}
