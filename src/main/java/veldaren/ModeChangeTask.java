package veldaren;

/**
 * Applies the unbound mode once the delay after the mode change has passed.
 */
class ModeChangeTask implements Runnable {

    final ModeChangeListener listener;

    ModeChangeTask(ModeChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.owner.applyUnboundMode();
    }
}
