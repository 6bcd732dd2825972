package trader.order;

/**
 * Told whether a step of the order processing has completed.
 */
interface CompletionListener {
    void onComplete(boolean success);
}
