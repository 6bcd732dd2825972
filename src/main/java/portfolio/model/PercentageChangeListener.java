/*
 * On each edit of the withdrawal percent field, stores the field value divided by 100 as the
 * page's fraction, shows the matching amount in the account's base currency, and refreshes the
 * wizard buttons. For example, 25 typed on an amount of 8000 stores 0.25 and shows 2000.
 */
package portfolio.model;

import veldaren.DocumentListenerAdapter;

import jutils.ChartUtils;

class PercentageChangeListener extends DocumentListenerAdapter {
   final WithdrawPercentagePage page;
   final CashWithdrawalWizard owner;

   PercentageChangeListener(WithdrawPercentagePage page, CashWithdrawalWizard owner) {
      this.page = page;
      this.owner = owner;
   }

   @Override
   public void documentChanged() {
      WithdrawPercentagePage.setPercentage(this.page, WithdrawPercentagePage.getPercentField(this.page).getValue() / 100.0D);
      this.page.withdrawLabel.setText(ChartUtils.formatAmount(CashWithdrawalWizard.getAmount(this.page.parent) * WithdrawPercentagePage.getPercentage(this.page)) + " " + CashWithdrawalWizard.getSharedClient().getAccount().getBaseCurrency());
      this.page.getWizard().updateButtons();
   }
}
