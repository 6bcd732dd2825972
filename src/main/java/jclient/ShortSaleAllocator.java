package jclient;

public class ShortSaleAllocator {
    /**
     * Asks the order's short sale slot for the shares of the order and answers that count, which
     * the caller compares with what the slot has available.
     */
    public int allocate(Order originalOrder, Object callback2, Article article) {
        int shares = originalOrder.getQuantity();
        Order.shortSaleSlot(originalOrder).setRequested(shares);
        return shares;
    }
}
