/*
 * Wizard page where the user enters, as a percent, how much of the model's amount to withdraw. The
 * field starts at 100, and a PercentageChangeListener keeps the page's fraction and amount label
 * in step with it. The confirmation page and the listener read and write that fraction through the
 * static accessors.
 */
package portfolio.model;

import javax.swing.SwingUtilities;

import feature.wizard.WizardPage;

import ji18n.Language;

import veldaren.LabeledField;

import jutils.ChartUtils;

import trader.common.document.TextDocumentModel;
import trader.common.document.TextDocumentWrapper;

class WithdrawPercentagePage extends AccountSummaryPanel {
   final CashWithdrawalWizard parent;
   /**
    * A fraction rather than a percent: 1.0 means the whole amount and matches the field's initial
    * 100.
    */
   private double percentage = 1.0D;
   private final TextDocumentWrapper percentField;
   private final Runnable updateTask;

   public WithdrawPercentagePage(CashWithdrawalWizard wizard) {
      super(wizard, "", wizard.getDialogSize());
      this.percentField = new TextDocumentWrapper(new TextDocumentModel(true, false), 4);
      this.updateTask = new FocusTask(this);
      this.parent = wizard;
      this.percentField.setValue(100);
      this.percentField.getDocument().addDocumentListener(new PercentageChangeListener(this, wizard));
      // Set directly because setValue(100) above runs before the listener is attached, so the
      // listener never fires for the initial value.
      this.withdrawLabel.setText(ChartUtils.formatAmount(CashWithdrawalWizard.getAmount(wizard) * this.percentage) + " " + CashWithdrawalWizard.getSharedClient().getAccount().getBaseCurrency());
      LabeledField field = new LabeledField(Language.get("Withdraw_Percentage"), " ", this.percentField, "%");
      field.setOpaque(false);
      this.contentPanel.add(field, "North");
   }

   @Override
   public void addNotify() {
      super.addNotify();
      // Queues the FocusTask on the event thread to run after the page has been added to its
      // parent and this call has returned.
      SwingUtilities.invokeLater(this.updateTask);
   }

   @Override
   public WizardPage getNext() {
      boolean testMode = InvestmentModel.testMode;
      double current = this.percentage;
      int comparison = current < 0.0D ? -1 : (current == 0.0D ? 0 : 1);
      WithdrawPercentagePage page;
      // Only a fraction in (0, 1] leads to the confirmation page
      if (!testMode) {
         if (comparison <= 0) {
            return null;
         }

         page = this;
         if (testMode) {
            return CashWithdrawalWizard.getConfirmStep(page.parent);
         }

         // For example, a field of 150 gives 1.5 and null, 0 or a negative value was already
         // rejected above, and 40 gives 0.4 and the confirmation step.
         double upper = page.percentage;
         comparison = upper > 1.0D ? 1 : (upper == 1.0D ? 0 : -1);
      }

      if (comparison > 0) {
         return null;
      }

      page = this;
      return CashWithdrawalWizard.getConfirmStep(page.parent);
   }

   static double getPercentage(WithdrawPercentagePage page) {
      return page.percentage;
   }

   static TextDocumentWrapper getPercentField(WithdrawPercentagePage page) {
      return page.percentField;
   }

   static double setPercentage(WithdrawPercentagePage page, double percentage) {
      return page.percentage = percentage;
   }
}
