/*
 * Drives the window's opacity from a Swing timer. Start puts the step at the end opposite the
 * target, and each tick moves it one step toward the target, with opacity equal to step divided by
 * speed.steps(). The dialog is flagged as animating from start until stop.
 */
package veldaren.sidecar;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

import trader.common.ComponentFactory;

/**
 * Fades a sidecar in or out in the steps of its speed; a sidecar that is closing is disposed once
 * it has faded out.
 */
class SidecarFader implements SidecarAnimator, ActionListener {

    private final SidecarDialog dialog;
    private final Window window;
    private final WindowFadeAnimationSpeed speed;
    private final Timer timer;
    private boolean targetVisible;
    /**
     * Runs from 0 (transparent) to speed.steps() (opaque). Each tick reads targetVisible again, so
     * changing it mid-fade turns the fade around from the current step.
     */
    private int step;

    SidecarFader(SidecarDialog dialog, Window window, WindowFadeAnimationSpeed speed) {
        this.dialog = dialog;
        this.window = window;
        this.speed = speed;
        this.timer = new Timer(speed.delay(), this);
    }

    public boolean isTargetVisible() {
        return targetVisible;
    }

    public void setTargetVisible(boolean visible) {
        targetVisible = visible;
    }

    /** Fading in shows the window at once, transparent, and raises its opacity. */
    public void start() {
        SidecarDialog.setAnimating(dialog, true);
        if (targetVisible) {
            step = 0;
            ComponentFactory.setWindowOpacity(window, 0f);
            dialog.applyVisible(true);
        } else {
            // Fading out counts down from full opacity.
            step = speed.steps();
        }
        timer.start();
    }

    public void stop() {
        timer.stop();
        SidecarDialog.setAnimating(dialog, false);
    }

    public void actionPerformed(ActionEvent e) {
        step += targetVisible ? 1 : -1;
        // Clamped to 0..1; for example, with 10 steps, step 4 gives opacity 0.4.
        ComponentFactory.setWindowOpacity(window, Math.max(0f, Math.min(1f, (float) step / speed.steps())));
        if (targetVisible && step >= speed.steps()) {
            stop();
        } else if (!targetVisible && step <= 0) {
            stop();
            // At zero opacity a closing dialog is disposed; any other dialog is only made
            // invisible and is kept for a later show.
            if (SidecarDialog.isClosing(dialog)) {
                dialog.dispose();
            } else {
                dialog.applyVisible(false);
            }
        }
    }
}
