/*
 * Aborts the owning investment's transaction with a connection-issue message. Outside test mode it
 * first checks the investment and does nothing once it has completed.
 */
package portfolio.model;

class AbortTransactionTask implements Runnable {
    final InvestmentModel owner;
    
    
    AbortTransactionTask(InvestmentModel owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        if (!InvestmentModel.testMode) {
            if (InvestmentModel.isCompletedOf(owner)) {
                return;
            }
        }
        InvestmentModel.getTransactionOf(owner).abort(
                "Transaction aborted due to connection issue");
    }
}
