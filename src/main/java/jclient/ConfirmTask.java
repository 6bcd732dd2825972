package jclient;

/**
 * Submits the order that the user confirmed.
 */
class ConfirmTask implements Runnable {
    final ConfirmCallback owner;

    ConfirmTask(ConfirmCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ConfirmCallback.submitConfirmed(owner);
    }
}
