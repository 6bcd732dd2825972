package jclient;

/**
 * Waits for the user to confirm a short sale of more shares than the slot has available: the
 * shares asked for, and the answer once it is given.
 */
public class ShortSaleConfirmListener {
    final OrderSlotUpdater owner;
    private final int requested;
    private volatile Boolean confirmed;

    ShortSaleConfirmListener(OrderSlotUpdater owner, int requested) {
        this.owner = owner;
        this.requested = requested;
    }

    public int getRequested() {
        return requested;
    }

    /** The user's answer. */
    public void onAnswer(boolean yes) {
        confirmed = Boolean.valueOf(yes);
    }

    /** The answer given; null while the user has not answered. */
    public Boolean getAnswer() {
        return confirmed;
    }
}
