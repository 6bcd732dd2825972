package jclient;

public class ShortSaleAllocator {
    /**
     * Asks the order's short sale slot for the shares of the order and answers that count, which
     * the caller compares with what the slot has available: the contract's shortable shares, as
     * its market data last gave them (none before they come).
     */
    public int allocate(Order originalOrder, Object callback2, Article article) {
        int shares = originalOrder.getQuantity();
        ShortSaleSlot slot = Order.shortSaleSlot(originalOrder);
        slot.setAvailable(shortableShares(article));
        slot.setRequested(shares);
        return shares;
    }

    static int shortableShares(Article article) {
        MarketRecord record = article == null ? null : article.getRecord();
        String value = record == null ? null : record.getTickValue(torlerel.TickTypes.SHORTABLE_SHARES);
        try {
            return value == null ? 0 : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
