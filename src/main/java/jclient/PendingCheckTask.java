package jclient;

/**
 * Tells the owner of the pending set that nothing is pending any more.
 */
class PendingCheckTask implements Runnable {
    final PendingSetListener owner;

    PendingCheckTask(PendingSetListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PendingSetListener.complete(owner);
    }
}
