/*
 * Runnable that carries one calculation result and hands it to ComparisonCalculation.applyResult
 * on behalf of its owning calculation.
 */
package feature.mutualfundcomparison;

class ComparisonResultTask implements Runnable {

    final HistoricalData data;
    final double value;

    final ComparisonCalculation owner;

    ComparisonResultTask(final ComparisonCalculation owner, HistoricalData data, double value) {
        this.owner = owner;
        this.data = data;
        this.value = value;
    }

    // Results of a calculation that has since been replaced are dropped
    @Override
    public void run() {

        // This is an identity check against the model's AtomicReference. refresh and destroy swap
        // that reference, so a task queued before the swap does nothing.
        if ((this.owner == FundComparisonModel.currentTaskOf(this.owner.model).get())) {
            ComparisonCalculation.applyResult(owner, data, value);
        }
    }

}
