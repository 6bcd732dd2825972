package feature.mutualfundcomparison;

/** Hands the data that a subscription brought to it on the event thread. */
class ResultDispatchTask implements Runnable {

    final ComparisonSubscription subscription;
    final HistoricalData data;

    ResultDispatchTask(final ComparisonSubscription subscription, final HistoricalData data) {
        this.subscription = subscription;
        this.data = data;
    }

    @Override
    public void run() {
        ComparisonSubscription.deliverResult(subscription, data);
    }
}
