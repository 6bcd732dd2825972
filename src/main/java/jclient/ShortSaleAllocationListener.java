package jclient;

/**
 * The allocation of short sale shares for an order slot update: it tells the updater's callback
 * once the allocation is settled.
 */
class ShortSaleAllocationListener implements UpdateCallback {
    final OrderSlotUpdater owner;
    private final UpdateCallback next;

    ShortSaleAllocationListener(OrderSlotUpdater owner) {
        this(owner, null);
    }

    ShortSaleAllocationListener(OrderSlotUpdater owner, UpdateCallback next) {
        this.owner = owner;
        this.next = next;
    }

    @Override
    public void onComplete(boolean ok) {
        if (next != null) {
            next.onComplete(ok);
        }
    }
}
