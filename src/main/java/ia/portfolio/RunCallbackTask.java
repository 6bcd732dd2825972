/*
 * Runnable that passes a fixed frame to a callback when run, so the delivery can go to anything
 * that accepts a Runnable.
 */
package ia.portfolio;

import jalrotor.models.Callback;

final class RunCallbackTask implements Runnable {
    final Callback callback;
    final PortfolioFrameBase frame;

    RunCallbackTask(Callback callback, PortfolioFrameBase frame) {
        this.callback = callback;
        this.frame = frame;
    }

    @Override
    public void run() {
        this.callback.execute(this.frame);
    }
}
