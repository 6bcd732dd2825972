/*
 * Moves keyboard focus to the withdrawal page's percent field and selects its whole content.
 * Outside test mode nothing happens while the page is hidden.
 */
package portfolio.model;

class FocusTask implements Runnable {
    final WithdrawPercentagePage owner;

    FocusTask(WithdrawPercentagePage owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        if (!InvestmentModel.testMode) {
            if (!owner.isVisible()) {
                return;
            }
            WithdrawPercentagePage.getPercentField(owner).requestFocus();
        }
        WithdrawPercentagePage.getPercentField(owner).selectAll();
    }
}
