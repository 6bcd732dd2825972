/*
 * Final wizard page that restates the chosen withdrawal before it is carried out. prepare fills
 * the header with the percentage and model name, and the label with the amount times the chosen
 * fraction in the account's base currency, before handing off to the superclass. Going back leads
 * to the percentage page.
 */
package portfolio.model;

import javax.swing.JLabel;

import feature.wizard.PageResult;
import feature.wizard.WizardContext;
import feature.wizard.WizardPage;

import ji18n.Language;

import jutils.ChartUtils;

class WithdrawConfirmPage extends AccountSummaryPanel {
   final CashWithdrawalWizard parent;
   JLabel header = new JLabel();

   @Override
   public boolean isFinal() {
      return true;
   }

   @Override
   public WizardPage getPrevious() {
      return this.parent.withdrawStep;
   }

   public WithdrawConfirmPage(CashWithdrawalWizard wizard) {
      super(wizard, "", wizard.getDialogSize());
      this.parent = wizard;
      this.contentPanel.add(this.header, "North");
   }

   @Override
   public PageResult prepare(WizardContext context) {
      // The stored fraction is turned back into a percent for display, so 0.25 shows as 25.0.
      this.header.setText(Language.get("Withdraw_Confirm", "" + WithdrawPercentagePage.getPercentage(this.parent.withdrawStep) * 100.0D, CashWithdrawalWizard.getModelName(this.parent)));
      this.withdrawLabel.setText(ChartUtils.formatAmount(CashWithdrawalWizard.getAmount(this.parent) * WithdrawPercentagePage.getPercentage(this.parent.withdrawStep)) + " " + CashWithdrawalWizard.getSharedClient().getAccount().getBaseCurrency());
      return super.prepare(context);
   }
}
